/*
 * Pushes a new group list to the tab binder and to the pager adapter, swapping each under its own
 * lock. It then refreshes the pager and clears the fragment's first-load flag.
 */
package app.ui.favorites.groups;

import androidx.lifecycle.Observer;

import app.ui.helpers.ActivityHelper;
import com.dalrimex.appmanager.ui.application.favorites.FavoritesFragment;

import java.util.ArrayList;

public final class GroupsUpdateObserver implements Observer {

    public FavoritesFragment fragment;

    public GroupsUpdateObserver(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg0) {
        final FavoritesFragment fragment = this.fragment;
        ArrayList groups = (ArrayList) arg0;
        // Do not continue if groups array is empty
        if (ActivityHelper.sizeOf(groups) > 0) {
            final FavoritesGroupBinder groupBinder = fragment.fabBehavior;
            synchronized (groupBinder.lock) {
                groupBinder.groups = groups;
            }
            final FavoritesPagerAdapter pagerAdapter = fragment.pagerAdapter;
            synchronized (pagerAdapter.lock) {
                pagerAdapter.groups = groups;
            }
            // Runs after both holders have received the same list, outside either lock.
            pagerAdapter.notifyDataSetChanged();
            // compareAndSet changes only true to false, so later updates leave the flag false.
            fragment.firstLoad.compareAndSet(true, false);
        }
    }
}
