package app.ui.activity;

/**
 * Styleable attribute arrays used when reading themed attributes.
 */
public final class ThemeAttrs {
    /**
     * Attribute set containing only <code>android:hint</code>.
     */
    public static int[] hintAttrs = {
            android.R.attr.hint,
    };
}
