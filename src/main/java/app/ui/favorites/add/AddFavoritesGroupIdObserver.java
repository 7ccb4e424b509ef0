/*
 * Calls addApplicationsToGroup on the add-favorites screen with each group id emitted by the
 * observed data, passing a null id through unchanged.
 */
package app.ui.favorites.add;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.favorites.add.AddFavoritesActivity;

public final class AddFavoritesGroupIdObserver implements Observer
{
    public AddFavoritesActivity activity;

    public AddFavoritesGroupIdObserver(AddFavoritesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o)
    {
        Long groupId = (Long) o;
        activity.addApplicationsToGroup(groupId);
    }
}
