/*
 * Holds the root ConstraintLayout, a title TextView and an AppBarBinding of one screen layout.
 */
package app.ui.activity.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.AppBarBinding;
import app.ui.binding.DualLayoutBinding;

public final class DetailViews {
    public ConstraintLayout rootLayout;
    public TextView titleView;
    public AppBarBinding contentView;

    /**
     * headerContainer, the DualLayoutBinding header and the content ConstraintLayout are not
     * stored; title becomes titleView and appBar becomes contentView.
     */
    public DetailViews(ConstraintLayout root, CoordinatorLayout headerContainer, DualLayoutBinding header, ConstraintLayout content, TextView title, AppBarBinding appBar) {
        this.rootLayout = root;
        this.titleView = title;
        this.contentView = appBar;
    }
}
