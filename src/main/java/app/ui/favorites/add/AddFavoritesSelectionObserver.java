package app.ui.favorites.add;

import b.p.s;

import app.data.Group;

import com.dalrimex.appmanager.ui.application.favorites.add.AddFavoritesActivity;

public final class AddFavoritesSelectionObserver implements s
{
    public AddFavoritesActivity activity;

    public AddFavoritesSelectionObserver(AddFavoritesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(Object o)
    {
        AddFavoritesActivity activity = this.activity;
        Group group = (Group) o;
        // A null group is ignored. Only a selected group's id is passed on to add the
        // applications.
        if (group != null) {
            activity.addApplicationsToGroup(group.id);
        }
    }
}
