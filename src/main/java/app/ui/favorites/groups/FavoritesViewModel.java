package app.ui.favorites.groups;

import android.app.Application;
import android.view.ActionMode;

import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.data.Favorite;
import app.data.Group;
import app.model.entry.ApplicationEntry;
import app.resources.ResourceUtils;
import app.ui.helpers.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Shared ViewModel of the favorites screen and its group pages.
 */
public final class FavoritesViewModel extends androidx.lifecycle.AndroidViewModel {

    public final MutableLiveData<ActionMode> actionMode = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<Group>> groups = new MutableLiveData<>();
    /**
     * Holds one holder per group id, created on first request and never removed here. Groups that
     * disappear get an empty set instead.
     */
    public final HashMap<Long, MutableLiveData<PackageSet>> applicationsByGroup = new HashMap<>();
    public final Object lock = new Object();

    public final Group defaultGroup;
    public final MutableLiveData<ArrayList<ApplicationEntry>> selectedApplications = new MutableLiveData<>();
    /**
     * Callback used to start the selection {@link ActionMode}.
     */
    public ActionMode.Callback actionModeCallback;

    /**
     * Creates the ViewModel for the given application.
     *
     * @param application The current application {@link android.content.Context}.
     */
    public FavoritesViewModel(Application application) {
        super(application);
        defaultGroup = new Group(0L, ResourceUtils.getString(application, R.string.word_default));
    }

    /**
     * Obtains the current {@link ActionMode} instance assigned to this
     * {@link FavoritesViewModel}.
     *
     * @return The current {@link ActionMode}, or null if there is none.
     */
    public ActionMode getActionMode() {
        return actionMode.getValue();
    }

    /**
     * Creates a holder seeded with an empty set on first use, so callers always get a non-null
     * holder for any id.
     */
    public MutableLiveData<PackageSet> getGroupApplications(long group) {
        if (!applicationsByGroup.containsKey(group)) {
            applicationsByGroup.put(group, new MutableLiveData<>(new PackageSet()));
        }
        return applicationsByGroup.get(group);
    }

    /**
     * Splits favorites by groupId. For example, favorites in groups {0, 0, 3} with known ids {0,
     * 5}: group 0 gets two packages, group 3 is created with one, and group 5 gets an empty set.
     */
    public void distributeApplications(List<Favorite> favorites) {
        // Favorites are null or empty, reset the observer
        if (ActivityHelper.sizeOf(favorites) <= 0) {
            // The default group gets a holder, then every known group, the default among them, is
            // emptied once, matching the non-empty path below.
            getGroupApplications(defaultGroup.id);
            for (MutableLiveData<PackageSet> holder : applicationsByGroup.values()) {
                holder.setValue(new PackageSet());
            }
            return;
        }
        // Temporary map to hold favorites
        HashMap<Long, PackageSet> local = new HashMap<>();
        for (Favorite favorite : favorites) {
            // Skip null entries
            if (favorite == null) {
                continue;
            }
            // Group by group id
            if (!local.containsKey(favorite.groupId)) {
                local.put(favorite.groupId, new PackageSet());
            }
            // Add to correct group
            local.get(favorite.groupId).add(favorite);
        }
        // Create temporary set for group id's that are no longer found
        HashSet<Long> missingIds = new HashSet<>(applicationsByGroup.keySet());
        // Distribute local favorites
        for (Long groupId : local.keySet()) {
            // Avoid null ids
            if (groupId == null) {
                continue;
            }
            // Group id still exists
            missingIds.remove(groupId);
            // Distribute packages
            getGroupApplications(groupId).setValue(local.get(groupId));
        }
        // Some group id's were no longer found
        for (Long missingId : missingIds) {
            // Avoid null ids
            if (missingId == null) {
                continue;
            }
            // Distribute empty packages
            getGroupApplications(missingId).setValue(new PackageSet());
        }
    }
}
