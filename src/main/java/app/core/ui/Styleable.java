package app.core.ui;

import com.dalrimex.appmanager.samsung_20201030.R;

/**
 * Attribute arrays read by the app's custom views and preferences.
 */
public final class Styleable {
    /** android:defaultValue, alphaEnabled (index 1). */
    public static final int[] COLOR_PICKER_PREFERENCE = R.styleable.ColorPickerPreference;

    private Styleable() {
    }
}
