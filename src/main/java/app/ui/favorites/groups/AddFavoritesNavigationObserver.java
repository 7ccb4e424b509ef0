/*
 * Turns a selection list into navigation to the add-favorites destination by wrapping the entries
 * in a new PackageSet that becomes the action's argument.
 */
package app.ui.favorites.groups;

import androidx.navigation.NavController;

import androidx.lifecycle.Observer;

import app.ui.helpers.ActivityHelper;
import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.ui.application.favorites.FavoritesFragment;

import java.util.ArrayList;

public final class AddFavoritesNavigationObserver implements Observer {

    public FavoritesFragment fragment;

    public AddFavoritesNavigationObserver(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg0) {
        final FavoritesFragment fragment = this.fragment;
        ArrayList selection = (ArrayList) arg0;
        // An empty list navigates nowhere; only a selection with at least one entry opens the
        // destination.
        if (ActivityHelper.sizeOf(selection) > 0) {
            final NavController controller = fragment.getNavController();
            final PackageSet packages = new PackageSet(selection);
            controller.navigate(new ActionFavoritesToAddFavorites(packages, null));
        }
    }
}
