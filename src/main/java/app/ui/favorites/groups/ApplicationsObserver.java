/*
 * Hands each loaded list of application entries to the group fragment's adapter; a null list is
 * ignored, so the adapter keeps its current items.
 */
package app.ui.favorites.groups;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class ApplicationsObserver implements Observer {

    public FavoritesGroupFragment fragment;

    public ApplicationsObserver(FavoritesGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg0) {
        final FavoritesGroupFragment fragment = this.fragment;
        ArrayList items = (ArrayList) arg0;
        if (items != null) {
            fragment.adapter.setItems(items);
        }
    }
}
