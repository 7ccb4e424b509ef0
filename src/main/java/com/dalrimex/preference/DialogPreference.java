package com.dalrimex.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.util2.CommonUtils;

/**
 * Implementation of the {@link Preference} that displays a dialog when clicked.
 *
 * This extension treats a dialog message that is an empty string, blank, or null
 * as if it were not set and shows the title of the preference instead.
 */
public abstract class DialogPreference extends androidx.preference.DialogPreference {

    public DialogPreference(Context context) {
        super(context);
    }

    public DialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the dialog message, or the title of the preference when the
     * message is an empty string, is blank, or null.
     */
    @Nullable
    @Override
    public CharSequence getDialogMessage() {

        final CharSequence message = super.getDialogMessage();
        // A message of only whitespace, such as "   ", is treated the same as null or "", and getTitle() is
        // returned instead. Any other message is returned as the original CharSequence.
        return CommonUtils.isEmptyOrBlank(CommonUtils.toStringOrNull(message)) ? getTitle() : message;
    }
}
