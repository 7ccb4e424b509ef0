/*
 * Keeps the root layout, the positive, negative and neutral buttons, and an AppBarBinding for a
 * screen with a bottom button bar.
 */
package app.ui.activity.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ButtonBarLayout;

import app.ui.binding.AppBarBinding;

public final class ButtonBarViews {
    public LinearLayout rootLayout;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public AppBarBinding contentView;

    /**
     * bottomButtonBar and navHost are not stored; appBar is kept as contentView.
     */
    public ButtonBarViews(LinearLayout root, ButtonBarLayout bottomButtonBar, Button positiveButton, Button negativeButton, Button neutralButton, LinearLayout navHost, AppBarBinding appBar) {
        this.rootLayout = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.contentView = appBar;
    }
}
