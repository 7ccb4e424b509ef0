/*
 * Adds the screen's applications to the group emitted by the observed data, using that group's id.
 */
package app.ui.favorites.add;

import androidx.lifecycle.Observer;

import app.data.Group;

import com.dalrimex.appmanager.ui.application.favorites.add.AddFavoritesActivity;

public final class AddFavoritesSelectionObserver implements Observer
{
    public AddFavoritesActivity activity;

    public AddFavoritesSelectionObserver(AddFavoritesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o)
    {
        AddFavoritesActivity activity = this.activity;
        Group group = (Group) o;
        // The check skips null emissions, which would otherwise fail when group.id is read.
        if (group != null) {
            activity.addApplicationsToGroup(group.id);
        }
    }
}
