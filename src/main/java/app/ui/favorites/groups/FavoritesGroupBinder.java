/*
 * Labels each tab with the name of the group at the same index in its list. GroupsUpdateObserver
 * replaces that list under the same lock.
 */
package app.ui.favorites.groups;

import app.data.Group;

import java.util.ArrayList;

/**
 * Gives each tab the name of its group.
 */
public final class FavoritesGroupBinder implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

    public ArrayList<Group> groups = new ArrayList<>();
    public final Object lock = new Object();

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab holder, int position) {
        synchronized (lock) {
            // The position must be inside the current list; a position past its end throws
            // IndexOutOfBoundsException.
            final Group group = groups.get(position);
            holder.setText(group.name);
        }
    }
}
