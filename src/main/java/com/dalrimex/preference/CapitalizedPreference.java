package com.dalrimex.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import app.util2.CommonUtils;

public class CapitalizedPreference extends Preference {

    public CapitalizedPreference(Context context) {
        super(context);
        // Passes i back through the override below so it is title-cased; a null stays null.
        U(i);
    }

    public CapitalizedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        U(i);
    }

    @Override
    public void U(@Nullable CharSequence title) {
        super.U(title == null ? null : CommonUtils.toTitleCase(title.toString()));
    }
}
