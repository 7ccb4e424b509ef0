/*
 * Holds the root layout, the bottom navigation bar, and nested caption and list holders of one
 * screen.
 */
package app.ui.activity.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavigationViews {
    public LinearLayout rootLayout;
    public BottomNavigationView bottomNavigation;
    public CaptionViews captionView;
    public RecyclerViews recyclerView;

    /**
     * navHost, imeSpace and labelLayout are not stored; labelView becomes captionView.
     */
    public NavigationViews(LinearLayout rootLayout, BottomNavigationView bottomNavigation, FrameLayout navHost, CaptionViews labelView, FrameLayout imeSpace, RecyclerViews recyclerView, LinearLayout labelLayout) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.captionView = labelView;
        this.recyclerView = recyclerView;
    }
}
