package app.ui.favorites.add;

import b.p.s;

import com.dalrimex.appmanager.ui.application.favorites.add.AddFavoritesActivity;

public final class AddFavoritesGroupIdObserver implements s
{
    public AddFavoritesActivity activity;

    public AddFavoritesGroupIdObserver(AddFavoritesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(Object o)
    {
        // Unlike the selection observer, there is no null check here. The id is passed on exactly
        // as emitted.
        Long groupId = (Long) o;
        activity.addApplicationsToGroup(groupId);
    }
}
