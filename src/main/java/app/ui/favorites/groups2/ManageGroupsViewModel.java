/*
 * Holds the state for managing favorite groups: repositories for favorites and groups, a lock for
 * the pending selection, and the groups LiveData taken from the group repository at construction.
 */
package app.ui.favorites.groups2;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.Favorite;
import app.data.FavoriteRepository;
import app.data.Group;
import app.data.GroupRepository;

import java.util.ArrayList;
import java.util.List;

public final class ManageGroupsViewModel extends androidx.lifecycle.AndroidViewModel
{
    public final FavoriteRepository favoriteRepository;
    public GroupRepository groupRepository;

    /**
     * Guards selectedFavorites and selectedGroup, which ManageGroupsClickListener reads and clears
     * together.
     */
    public final Object lock = new Object();

    public ArrayList<Favorite> selectedFavorites;
    public Group selectedGroup;

    public final LiveData<List<Group>> groups;

    public ManageGroupsViewModel(Application app)
    {
        super(app);

        this.favoriteRepository = new FavoriteRepository(app);
        this.groupRepository = new GroupRepository(app);

        this.groups = this.groupRepository.groups;
    }
}
