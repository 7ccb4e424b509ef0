package com.dalrimex.tabs;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip: a Material {@link com.google.android.material.tabs.TabLayout}, so that
 * TabLayoutMediator can fill it from a ViewPager2.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(final Context context) {
        super(context);
    }

    public TabLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** While input is off the tabs take no taps, so the pager they drive keeps its page. */
    public void setUserInputEnabled(final boolean enabled) {
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).view.setEnabled(enabled);
        }
    }
}
