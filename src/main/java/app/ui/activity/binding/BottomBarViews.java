/*
 * Holds the views of a screen with a bottom navigation bar and a floating action button, nesting
 * CaptionViews and RecyclerViews holders for its caption and list.
 */
package app.ui.activity.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomBarViews {
    public LinearLayout rootLayout;
    public BottomNavigationView bottomNavigation;
    public FloatingActionButton fab;
    public CaptionViews captionView;
    public RecyclerViews recyclerView;

    /**
     * Nine arguments map to five fields: labelView is stored as captionView, while labelLayout,
     * navHostContainer, mainContent and dynamicContainer are dropped and have no field here.
     */
    public BottomBarViews(LinearLayout rootLayout, BottomNavigationView bottomNavigation, LinearLayout labelLayout, FloatingActionButton fab, FrameLayout navHostContainer, CoordinatorLayout mainContent, CaptionViews labelView, RecyclerViews recyclerView, LinearLayout dynamicContainer) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.fab = fab;
        this.captionView = labelView;
        this.recyclerView = recyclerView;
    }
}
