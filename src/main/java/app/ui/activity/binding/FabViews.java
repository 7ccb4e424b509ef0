/*
 * Holds a screen's root layout, floating action button, nested caption and list holders, and an
 * AppBarBinding, all as public fields set by the constructor.
 */
package app.ui.activity.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.binding.AppBarBinding;
import app.ui.binding.DualLayoutBinding;

public final class FabViews {
    public LinearLayout rootLayout;
    public FloatingActionButton fab;
    public CaptionViews captionView;
    public RecyclerViews recyclerView;
    public AppBarBinding contentView;

    /**
     * Nine arguments map to five fields: header, windowContainer, content and scrollContainer are
     * not stored, labelView becomes captionView and appBar becomes contentView.
     */
    public FabViews(LinearLayout root, DualLayoutBinding header, FloatingActionButton fab, FrameLayout windowContainer, CoordinatorLayout content, CaptionViews labelView, RecyclerViews recyclerView, LinearLayout scrollContainer, AppBarBinding appBar) {
        this.rootLayout = root;
        this.fab = fab;
        this.captionView = labelView;
        this.recyclerView = recyclerView;
        this.contentView = appBar;
    }
}
