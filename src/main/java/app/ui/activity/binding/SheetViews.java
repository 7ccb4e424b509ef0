/*
 * Holds a LinearLayout root, nested CaptionViews and RecyclerViews holders, and an AppBarBinding,
 * each stored from the constructor without checks. The fields stay public and mutable, so callers
 * can read or replace them directly.
 */
package app.ui.activity.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.binding.AppBarBinding;
import app.ui.binding.DualLayoutBinding;

public final class SheetViews {
    public LinearLayout rootLayout;
    public CaptionViews captionView;
    public RecyclerViews recyclerView;
    public AppBarBinding contentLayout;

    /**
     * contentLayout holds appBar, not the LinearLayout named content. header, formContainer, scroll
     * and content are not stored.
     */
    public SheetViews(LinearLayout rootLayout, DualLayoutBinding header, FrameLayout formContainer, CoordinatorLayout scroll, CaptionViews labelView, RecyclerViews recyclerView, LinearLayout content, AppBarBinding appBar) {
        this.rootLayout = rootLayout;
        this.captionView = labelView;
        this.recyclerView = recyclerView;
        this.contentLayout = appBar;
    }
}
