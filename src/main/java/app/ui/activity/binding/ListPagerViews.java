/*
 * Holds a root layout, a TabToolbarBinding, a VersionBinding and a ViewPager2 for a tabbed pager
 * screen.
 */
package app.ui.activity.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.TabToolbarBinding;
import app.ui.binding2.VersionBinding;

public final class ListPagerViews {
    public LinearLayout rootLayout;
    public TabToolbarBinding contentView;
    public VersionBinding listView;
    public ViewPager2 pager;

    /**
     * The header LinearLayout is not stored; content becomes contentView and list becomes
     * listView.
     */
    public ListPagerViews(LinearLayout rootLayout, LinearLayout header, TabToolbarBinding content, VersionBinding list, ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.contentView = content;
        this.listView = list;
        this.pager = pager;

    }
}
