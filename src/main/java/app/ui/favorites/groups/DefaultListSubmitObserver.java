/*
 * Redistributes favorites into groups each time its source emits. It ignores the emitted list and
 * instead reads the current favorites from the fragment's group store, then passes them to the
 * favorites view model.
 */
package app.ui.favorites.groups;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.favorites.FavoritesFragment;

import java.util.ArrayList;

public final class DefaultListSubmitObserver implements Observer {

    public FavoritesFragment fragment;

    public DefaultListSubmitObserver(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg0) {
        final FavoritesFragment fragment = this.fragment;
        ArrayList favorites = (ArrayList) arg0;
        fragment.favoritesViewModel.distributeApplications(fragment.groupStore.getFavorites());
    }
}
