/*
 * Edit text that clears its own focus when the back key is released, checked before the input
 * method handles the key.
 */
package com.dalrimex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search field that gives up its focus when the keyboard is closed with the back key.
 */
public class ClearFocusEditText extends AppCompatEditText {

    public ClearFocusEditText(final Context context) {
        super(context);
    }

    public ClearFocusEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearFocusEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // Only ACTION_UP reacts, so focus is cleared once per press. The key then still goes to
        // super, so the input method gets its usual chance to close.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
