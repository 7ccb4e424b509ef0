package app.ui.favorites.groups;

import b.p.s;

import java.util.ArrayList;

public final class ApplicationsObserver implements s {

    public FavoritesGroupFragment fragment;

    public ApplicationsObserver(FavoritesGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object arg0) {
        final FavoritesGroupFragment fragment = this.fragment;
        ArrayList items = (ArrayList) arg0;
        // A null result leaves the adapter's current items in place rather than clearing the list.
        if (items != null) {
            fragment.adapter.setItems(items);
        }
    }
}
