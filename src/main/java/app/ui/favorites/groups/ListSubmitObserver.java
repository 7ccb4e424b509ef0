/*
 * Forwards each emitted favorites list to the view model's distributeApplications, which splits
 * the favorites into per-group package sets; an empty list empties every group's set.
 */
package app.ui.favorites.groups;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.favorites.FavoritesFragment;

import java.util.List;

public final class ListSubmitObserver implements Observer {

    public FavoritesFragment fragment;

    public ListSubmitObserver(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg0) {
        final FavoritesFragment fragment = this.fragment;
        List favorites = (List) arg0;
        fragment.favoritesViewModel.distributeApplications(favorites);
    }
}
