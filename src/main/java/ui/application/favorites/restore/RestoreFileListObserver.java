package ui.application.favorites.restore;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.Observer;

import app.documents.backup.GroupsBackup;
import app.ui.helpers.ActivityHelper;

import com.dalrimex.appmanager.ui.application.favorites.restore.RestoreFavoritesActivity;

import java.util.List;

/**
 * An {@link Observer} {@link GroupsBackup} list observer used by {@link RestoreFavoritesActivity}
 * which, if the list is not empty, begins restoring the favorites of the first
 * {@link GroupsBackup} in the list.
 */
public final class RestoreFileListObserver implements Observer<List<GroupsBackup>> {

	/**
	 * Reference to the activity
	 */
	@NonNull
	public RestoreFavoritesActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity Activity
	 */
	public RestoreFileListObserver(@NonNull final RestoreFavoritesActivity activity) {
		this.activity = activity;
	}

	/**
	 * Called when a {@link GroupsBackup} list is retrieved
	 *
	 * @param groupsBackups GroupsBackup list
	 */
	@Override
	public void onChanged(@Nullable List<GroupsBackup> groupsBackups) {
		// If the list is missing or empty, then report a failed restore
		if(ActivityHelper.sizeOf(groupsBackups) <= 0) {
			// Any list whose size is not positive is reported as a failed restore, and no restore
			// task is created.
			activity.finishRestore(false);
		} else {
			final RestoreGroupsTask restoreGroupsTask = new RestoreGroupsTask(activity);
			restoreGroupsTask.result.observe(activity, new RestoreProgressObserver(activity));
			// Only the first backup in the list is restored. Any further entries are ignored.
			restoreGroupsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, groupsBackups.get(0));
		}
	}
}
