package app.ui.activity.binding;

import android.widget.FrameLayout;

public final class OverlayViews {
    public FrameLayout root;
    public CaptionViews captionView;
    public RecyclerViews recyclerView;

    /**
     * Both arguments are FrameLayouts. Only the first becomes root, and rootFrame is not
     * stored.
     */
    public OverlayViews(FrameLayout root, FrameLayout rootFrame, CaptionViews labelView, RecyclerViews recyclerView) {
        this.root = root;
        this.captionView = labelView;
        this.recyclerView = recyclerView;
    }
}
