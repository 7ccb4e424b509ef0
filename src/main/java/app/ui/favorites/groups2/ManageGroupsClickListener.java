/*
 * Commits a pending group creation on click. Under the view model's lock, it inserts the selected
 * group by name, moves each selected favorite's package into the new group through
 * ApplicationWatcher, and then clears the pending selection. Nothing happens when no group is
 * selected.
 */
package app.ui.favorites.groups2;

import android.view.View;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.ui.application.favorites.groups.ManageGroupsFragment;

import app.data.Favorite;
import app.data.Group;
import app.ui.helpers.ActivityHelper;

public final class ManageGroupsClickListener implements View.OnClickListener
{
    public ManageGroupsFragment fragment;

    public ManageGroupsClickListener(ManageGroupsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        ManageGroupsViewModel viewModel = fragment.viewModel;
        // Code synchronizing on the same lock never sees the selection between the insert and the
        // clearing of both fields.
        synchronized (viewModel.lock) {
            Group selectedGroup = viewModel.selectedGroup;
            if (selectedGroup != null) {
                long groupId = viewModel.groupRepository.insertGroup(selectedGroup.name);
                if (ActivityHelper.sizeOf(viewModel.selectedFavorites) > 0) {
                    // Move the pending favorites into the newly created group
                    for (Favorite favorite : viewModel.selectedFavorites) {
                        ApplicationWatcher.getInstance().updatePackage(favorite.packageName, groupId);
                    }
                }
                // Clearing both fields makes a second click a no-op instead of inserting the group
                // again.
                viewModel.selectedFavorites = null;
                viewModel.selectedGroup = null;
            }
        }
    }
}
