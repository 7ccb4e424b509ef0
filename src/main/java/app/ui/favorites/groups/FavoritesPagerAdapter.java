package app.ui.favorites.groups;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.data.Group;
import app.ui.helpers.ActivityHelper;

import java.util.ArrayList;

/**
 * Represents an implementation of {@link androidx.viewpager2.adapter.FragmentStateAdapter}
 * that shows a {@link FavoritesGroupFragment} for each {@link Group}.
 */
public final class FavoritesPagerAdapter extends FragmentStateAdapter {

    /**
     * Replaced as a whole, under the lock, by GroupsUpdateObserver.
     */
    public ArrayList<Group> groups;
    public final Object lock;

    /**
     * Initializes a new instance of the {@link FavoritesPagerAdapter}
     * for the given fragment.
     *
     * @param fragment The {@link Fragment} to associate with this adapter.
     */
    public FavoritesPagerAdapter(Fragment fragment) {
        super(fragment);
        this.groups = new ArrayList<>();
        this.lock = new Object();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Fragment createFragment(int position) {
        // Each page gets a new FavoritesGroupFragment with its Group stored under the extra key
        // that onViewCreated reads back. The position must be within the current groups.
        synchronized (lock) {
            // Group shown on this page
            final Group group = groups.get(position);
            // Create fragment associated with this group
            final Fragment fragment = new FavoritesGroupFragment();
            final Bundle args = new Bundle(1);
            // Pass group to fragment
            args.putSerializable("com.dalrimex.appmanager.ui.favorites.extra.GROUP", group);
            fragment.setArguments(args);
            // Return created fragment
            return fragment;
        }
    }

    /**
     * Pages are keyed by their group's id, so after a group is deleted or moved each page keeps
     * showing its own group.
     */
    @Override
    public long getItemId(int position) {
        synchronized (lock) {
            return groups.get(position).id;
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        synchronized (lock) {
            for (final Group group : groups) {
                if (group.id == itemId) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return Total number of items.
     */
    @Override
    public int getItemCount() {
        return ActivityHelper.sizeOf(groups);
    }
}
