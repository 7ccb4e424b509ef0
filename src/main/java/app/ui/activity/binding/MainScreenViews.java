/*
 * Holds a screen's root layout, a ComponentView, a LinearLayout container, a TabLayout, the
 * toolbar with its search field, and a ViewPager2.
 */
package app.ui.activity.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.dalrimex.appmanager.widgets.ComponentView;
import com.dalrimex.appmanager.widgets.ToolbarEditText;
import com.dalrimex.tabs.TabLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public final class MainScreenViews {
    public LinearLayout rootLayout;
    public ComponentView card;
    public LinearLayout container;
    public TabLayout tabs;
    public MaterialToolbar toolbar;
    public ToolbarEditText searchField;
    public ViewPager2 pager;

    /**
     * Field names do not follow argument names: the MaterialCardView argument named container is
     * dropped, while the container field takes labelLayout. card takes the ComponentView, tabs
     * takes tabLayout and toolbar takes appBar.
     */
    public MainScreenViews(LinearLayout rootLayout, MaterialCardView container, ComponentView card, LinearLayout labelLayout, TabLayout tabLayout, MaterialToolbar appBar, ToolbarEditText searchField, ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.card = card;
        this.container = labelLayout;
        this.tabs = tabLayout;
        this.toolbar = appBar;
        this.searchField = searchField;
        this.pager = pager;
    }
}
