package app.ui.activity.binding;

import android.widget.FrameLayout;

public final class OverlayViews {
    public FrameLayout rootLayout;
    public CaptionViews captionView;
    public RecyclerViews recyclerView;

    /**
     * Both arguments are FrameLayouts. Only the first becomes rootLayout, and rootFrame is not
     * stored.
     */
    public OverlayViews(FrameLayout rootLayout, FrameLayout rootFrame, CaptionViews labelView, RecyclerViews recyclerView) {
        this.rootLayout = rootLayout;
        this.captionView = labelView;
        this.recyclerView = recyclerView;
    }
}
