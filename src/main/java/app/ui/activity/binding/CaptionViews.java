/*
 * Wraps one TextView; the constructor keeps label and drops root.
 */
package app.ui.activity.binding;

import android.widget.TextView;

public final class CaptionViews {
    public TextView textView;

    public CaptionViews(TextView root, TextView label) {
        this.textView = label;
    }
}
