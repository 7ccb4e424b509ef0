/*
 * Finds a tab layout and a toolbar inside an app bar layout and returns them as a binding,
 * throwing when either view is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.tabs.TabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class TabToolbarBinding {
    @NonNull
    public com.dalrimex.tabs.TabLayout tabLayout;

    @NonNull
    public MaterialToolbar toolbar;

    public TabToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
                             @NonNull com.dalrimex.tabs.TabLayout tabLayout,
                             @NonNull MaterialToolbar toolbar) {
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    public static TabToolbarBinding bind(@NonNull View rootView) {
        AppBarLayout appBar = (AppBarLayout) rootView;

        // Holds the ID of the view being looked up, for the error message
        int id = R.id.tab_layout;
        // The tab layout is looked up first, and the toolbar is looked up only if the tab layout
        // is found.
        com.dalrimex.tabs.TabLayout tabLayout = (com.dalrimex.tabs.TabLayout) rootView.findViewById(R.id.tab_layout);
        if (tabLayout != null) {
            // id is switched before the second lookup so that the error below names the view that
            // was absent. With no tab layout it names the tab_layout resource; with a tab layout
            // but no toolbar it names the toolbar resource.
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                // appBar is passed as both rootView and appBar.
                return new TabToolbarBinding(appBar, appBar, tabLayout,
                        toolbar);
            }
        }

        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
