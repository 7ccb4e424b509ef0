/*
 * Binds the fragment's _colorPicker field to the R.id.color_picker view inside source, and fails
 * if that view is absent or is not a ColorPicker. unbind leaves the field unchanged.
 */
package com.dalrimex.preference;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.widgets.ColorPicker;

public class ColorPickerPreferenceDialogFragment_ViewBinding implements Unbinder {

    public ColorPickerPreferenceDialogFragment_ViewBinding(ColorPickerPreferenceDialogFragment fragment, View source) {
        fragment._colorPicker = Utils.findRequiredViewAsType(source, R.id.color_picker,
            "field '_colorPicker'", ColorPicker.class);
    }

    @Override
    public void unbind() {
    }
}
