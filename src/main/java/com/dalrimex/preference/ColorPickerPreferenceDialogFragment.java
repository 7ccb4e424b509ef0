/*
 * Dialog that edits the color of a ColorPickerPreference. onCreate seeds a working color from the
 * preference, or from saved state after recreation, and onBindDialogView pushes it into the bound
 * picker. onColorChanged tracks each edit. onDialogClosed writes the color back to the preference
 * only when the result is positive and the preference's change listener accepts it.
 */
package com.dalrimex.preference;

import android.os.Bundle;
import android.view.View;

import app.core.preference.BasePreferenceDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.widgets.ColorPicker;

public class ColorPickerPreferenceDialogFragment extends BasePreferenceDialogFragment implements
    ColorPicker.OnColorChangedListener {

    /**
     * The {@link ColorPicker} view.
     */
    @BindView(R.id.color_picker)
    public ColorPicker _colorPicker;

    /**
     * The current selected color.
     */
    public int color;

    /**
     * The visibility value for the alpha panel.
     */
    public boolean alphaPanelVisible;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // The picker field stays null until ButterKnife binds it, so this binding has to run
        // before the picker calls below.
        ButterKnife.bind(this, view);

        _colorPicker.setAlphaPanelVisible(alphaPanelVisible);
        _colorPicker.setOnColorChangedListener(this);
        // The working color was set in onCreate, which runs before the dialog view is bound, so
        // the picker opens on the preference's color or the restored one.
        _colorPicker.setColor(color, false);
    }

    @Override
    public void onColorChanged(int color) {
        this.color = color;
    }

    @Override
    public void onDialogClosed(boolean positiveResult) {

        if (positiveResult) {

            final int color = this.color;
            final ColorPickerPreference preference = ((ColorPickerPreference) getPreference());

            // When the change listener returns false, the picked color is dropped and the
            // preference is left untouched.
            if (preference.callChangeListener(color)) {

                // Display may have changed
                final boolean canDisplay = preference.shouldDisableDependents();
                preference.color = color;
                preference.persistInt(color);

                // Comparing shouldDisableDependents() before and after the change means dependents
                // are notified only when the new color flips its result.
                final boolean canDisplayNow = preference.shouldDisableDependents();
                if (canDisplayNow != canDisplay) {
                    preference.notifyDependencyChange(canDisplayNow);
                }

                preference.notifyChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ColorPickerPreference preference = ((ColorPickerPreference) getPreference());

        // Initialize current color
        if (savedInstanceState == null) {
            color = preference.color;
        } else {
            // The unconfirmed color saved by onSaveInstanceState is restored here, so edits made
            // before recreation are kept.
            color = savedInstanceState.getInt("com.dalrimex.dialogs.extra.VALUE");
        }

        // Initialize alpha enabled
        alphaPanelVisible = preference.alphaEnabled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("com.dalrimex.dialogs.extra.VALUE", color);
    }
}
