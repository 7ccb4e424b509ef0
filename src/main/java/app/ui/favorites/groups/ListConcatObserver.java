/*
 * Builds the full group list for the tabs, with the view model's default group first and then
 * every emitted group, and publishes it to the view model's groups LiveData.
 */
package app.ui.favorites.groups;

import androidx.lifecycle.Observer;

import app.data.Group;
import app.ui.helpers.ActivityHelper;
import com.dalrimex.appmanager.ui.application.favorites.FavoritesFragment;

import java.util.ArrayList;
import java.util.List;

public final class ListConcatObserver implements Observer {

    public FavoritesFragment fragment;

    public ListConcatObserver(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg0) {
        final FavoritesFragment fragment = this.fragment;
        List groups = (List) arg0;
        final FavoritesViewModel viewModel = fragment.favoritesViewModel;
        // The default group always comes first
        final ArrayList<Group> allGroups = new ArrayList<>();
        // For example, stored groups A and B give the list default, A, B.
        allGroups.add(viewModel.defaultGroup);
        if (ActivityHelper.sizeOf(allGroups) > 0) {
            allGroups.addAll(groups);
        }
        viewModel.groups.setValue(allGroups);
    }
}
