package com.dalrimex.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.core.ui.Styleable;

import androidx.core.content.res.TypedArrayUtils;
import androidx.preference.PreferenceViewHolder;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.widgets.ColorPanel;

/**
 * A preference that allows for users to select a color.
 */
public class ColorPickerPreference extends DialogPreference {

    /**
     * The currently selected color.
     */
    public int color;

    /**
     * Flag indicating if alpha is enabled for the {@link com.dalrimex.widgets.ColorPanel}.
     */
    public boolean alphaEnabled;

    /**
     * Constructor.
     */
    public ColorPickerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, TypedArrayUtils.getAttr(context, R.attr.dialogPreferenceStyle,
                android.R.attr.dialogPreferenceStyle));
    }

    /**
     * Constructor.
     */
    private ColorPickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        // Read in custom attributes specific to this preference
        TypedArray args = context.getTheme().obtainStyledAttributes(attrs,
                Styleable.COLOR_PICKER_PREFERENCE, defStyleAttr, 0);
        try {
            // Index 1 must match the alpha attribute's position in
            // Styleable.COLOR_PICKER_PREFERENCE. Alpha stays off when the attribute is absent.
            alphaEnabled = args.getBoolean(1, false);
        }
        finally {
            // recycle() sits in finally so the TypedArray is released even if reading throws.
            args.recycle();
        }

        setPersistent(true);
        setDialogLayoutResource(R.layout.color_picker_dialog);
        setWidgetLayoutResource(R.layout.color_picker_widget);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {

        View view = holder.findViewById(R.id.color_panel);
        // instanceof is also false for null, so a layout without a ColorPanel at that id is
        // skipped.
        if (view instanceof ColorPanel) {
            ((ColorPanel) view).setColor(color);
        }

        super.onBindViewHolder(holder);
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        // J uses the same 0xff000000 fallback, so a missing XML default and a null default agree.
        return a.getInt(index, 0xff000000);
    }

    @Override
    public void onSetInitialValue(Object defaultValue) {
        // The cast expects an Integer, which is what E returns.
        final int value = (defaultValue == null) ? 0xff000000 : (int) defaultValue;
        final int color = getPersistedInt(value);

        // Display may have changed
        final boolean canDisplay = shouldDisableDependents();
        // shouldDisableDependents() is read before and after the change so
        // notifyDependencyChange() runs only when its result flips.
        this.color = color;
        persistInt(color);

        final boolean canDisplayNow = shouldDisableDependents();
        if (canDisplayNow != canDisplay) {
            notifyDependencyChange(canDisplayNow);
        }

        notifyChanged();
    }

    @Override
    public boolean persistInt(int value) {
        return super.persistInt(value);
    }

    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }
}
