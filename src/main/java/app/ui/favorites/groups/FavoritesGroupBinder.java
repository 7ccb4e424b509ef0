package app.ui.favorites.groups;

import app.data.Group;

import java.util.ArrayList;

/**
 * Gives each tab the name of its group.
 */
public final class FavoritesGroupBinder implements d.c.a.d.c0.d_2.b_2 {

    public ArrayList<Group> groups = new ArrayList<>();
    public final Object lock = new Object();

    /**
     * {@inheritDoc}
     */
    @Override
    public void b(d.c.a.d.c0.b_2.g_2 holder, int position) {
        // The position indexes the list swapped in by GroupsUpdateObserver. The lock keeps this
        // lookup and that swap apart.
        synchronized (lock) {
            final Group group = groups.get(position);
            holder.a(group.name);
        }
    }
}
