/*
 * Clears focus when the back key is released before the input method sees it, then returns
 * whatever the superclass returns for that key.
 */
package com.dalrimex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Text input that gives up its focus when the keyboard is closed with the back key.
 */
public class ClearFocusTextInputEditText extends TextInputEditText {

    public ClearFocusTextInputEditText(final Context context) {
        super(context);
    }

    public ClearFocusTextInputEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearFocusTextInputEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // Only the release of back acts, so one press and release clears focus once; the down
        // event passes through untouched.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        // The superclass result is returned, so clearing focus never consumes the key itself.
        return super.onKeyPreIme(keyCode, event);
    }
}
