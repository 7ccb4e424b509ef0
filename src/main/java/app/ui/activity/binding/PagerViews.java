/*
 * Holds a CoordinatorLayout root, a TabToolbarBinding and a ViewPager2.
 */
package app.ui.activity.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.TabToolbarBinding;

public final class PagerViews {
    public CoordinatorLayout rootLayout;
    public TabToolbarBinding contentView;
    public ViewPager2 pager;

    /**
     * Both CoordinatorLayout arguments share a type, and only the first becomes rootLayout, so
     * their order at the call site decides which one is kept.
     */
    public PagerViews(CoordinatorLayout coordinatorLayout, CoordinatorLayout container, TabToolbarBinding content, ViewPager2 pager) {
        this.rootLayout = coordinatorLayout;
        this.contentView = content;
        this.pager = pager;
    }
}
