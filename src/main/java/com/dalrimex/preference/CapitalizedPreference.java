package com.dalrimex.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import app.util2.CommonUtils;

public class CapitalizedPreference extends Preference {

    public CapitalizedPreference(Context context) {
        super(context);
        // Passes getTitle() back through the override below so it is title-cased; a null stays null.
        setTitle(getTitle());
    }

    public CapitalizedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTitle(getTitle());
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        super.setTitle(title == null ? null : CommonUtils.toTitleCase(title.toString()));
    }
}
