/*
 * Collects one screen's views: the root, bottom navigation, floating action button, caption and
 * list holders, two TextViews kept as applicationsCount and clearFilterButton, the toolbar, and
 * its search field. The fields are public and not final, so callers read them directly and may
 * reassign them. The constructor performs no null checks.
 */
package app.ui.activity.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.appmanager.widgets.ToolbarEditText;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HomeViews {
    public LinearLayout rootLayout;
    public BottomNavigationView bottomNavigation;
    public FloatingActionButton fab;
    public CaptionViews captionView;
    public RecyclerViews recyclerView;
    public TextView applicationsCount;
    public TextView clearFilterButton;
    public MaterialToolbar toolbar;
    /**
     * searchText holds a ToolbarEditText, which is kept separate from the MaterialToolbar stored
     * in toolbar.
     */
    public ToolbarEditText searchText;

    /**
     * Fifteen arguments map to nine fields. labelView becomes captionView, labelView2 and
     * infoLabel become applicationsCount and clearFilterButton, appBar becomes toolbar and input
     * becomes searchText. navHost, inputRow, imeSpace, card, labelLayout and inputLayout are not stored.
     */
    public HomeViews(LinearLayout rootLayout, BottomNavigationView bottomNavigation, AppBarLayout navHost, FloatingActionButton fab, MaterialCardView inputRow, FrameLayout imeSpace, CoordinatorLayout card, CaptionViews labelView, LinearLayout labelLayout, RecyclerViews recyclerView, LinearLayout inputLayout, TextView labelView2, TextView infoLabel, MaterialToolbar appBar, ToolbarEditText input) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.fab = fab;
        this.captionView = labelView;
        this.recyclerView = recyclerView;
        // labelView2 and infoLabel are both plain TextViews, so swapping them at a call site still
        // compiles and silently exchanges applicationsCount and clearFilterButton.
        this.applicationsCount = labelView2;
        this.clearFilterButton = infoLabel;
        this.toolbar = appBar;
        this.searchText = input;
    }
}
