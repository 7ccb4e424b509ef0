package app.ui.activity.binding;

import android.widget.FrameLayout;

public final class PanelViews {
    public FrameLayout rootView;
    public CaptionViews captionView;
    public RecyclerViews recyclerView;

    /**
     * Only the first FrameLayout is kept, as rootView. drawerPanelContainer is not stored.
     */
    public PanelViews(FrameLayout rootLayout, FrameLayout drawerPanelContainer, CaptionViews labelView, RecyclerViews recyclerView) {
        this.rootView = rootLayout;
        this.captionView = labelView;
        this.recyclerView = recyclerView;
    }
}
