package ui.application.favorites.restore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.room.RoomSQLiteQuery;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.database.AppManagerDatabase;

import app.documents.backup.GroupsBackup;
import app.ui.activity.BaseApplication;
import app.data.Group;
import app.data.GroupDao;
import app.data.GroupDaoImpl;
import app.data.GroupListCallable;
import app.data.GroupRepository;
import app.ui.helpers.ActivityHelper;
import app.util2.CommonUtils;

import app.core.task.ContextAsyncTask;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * An {@link AsyncTask} implementation that takes in a {@link GroupsBackup}, inserts missing groups
 * into the database, and then updates all packages in the application watcher.
 */
@SuppressLint("StaticFieldLeak")
public final class RestoreGroupsTask extends ContextAsyncTask<GroupsBackup, Void, Boolean> {

	/**
	 * Constructor
	 *
	 * @param context Context
	 */
	public RestoreGroupsTask(@NonNull final Context context) {
		super(context);
	}

	/**
	 * Restores the favorites and group names
	 *
	 * @param groupsBackups GroupsBackup list
	 * @return Result
	 */
	@Nullable
	@Override
	@SuppressWarnings("unchecked")
	public Boolean doInBackground(GroupsBackup... groupsBackups) {
		// Nothing to restore
		if(ActivityHelper.lengthOf(groupsBackups) <= 0) {
			// An empty argument array is a failure, and the database is never opened in that case.
			return Boolean.FALSE;
		}
		// Uses the application context rather than the context given to the constructor.
		final GroupDao groupDao = AppManagerDatabase.getInstance(BaseApplication.instance.getApplicationContext()).groupDao();
		// Assumes the DAO is a GroupDaoImpl. Any other implementation throws ClassCastException
		// here.
		final GroupDaoImpl groupDaoImpl = (GroupDaoImpl) groupDao;
		final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from `groups` order by `name` asc", 0);
		// Create the live data of all groups
		groupDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"groups"}, false, new GroupListCallable(groupDaoImpl, query));
		// Iterate over the backups
		for(final GroupsBackup groupsBackup : groupsBackups) {
			List<Group> groups;
			try {
				// Blocks this background thread until the nested task finishes. Groups are read
				// again for each backup, so a group inserted for an earlier backup is found by
				// name in the next one.
				groups = new GroupRepository.GetGroupsTask(groupDao)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]).get();
			} catch (final ExecutionException | InterruptedException executionException) {
				Logger.log(Log.WARN, "GroupRepository", "Failed to get groups", null);
				// After a failure the list is treated as empty, so every named group in this
				// backup is inserted instead of matched.
				groups = new ArrayList<>();
			}
			// Iterate over each backup group
			for(final GroupsBackup.GroupBackup groupBackup : groupsBackup.groups) {
				// Null entries and groups with no packages are skipped entirely.
				if(groupBackup != null && ActivityHelper.sizeOf(groupBackup.packages) > 0) {
					// Stays 0 for a group without an id or a name, so its packages are updated
					// with 0.
					long backupId = 0L;
					// If the group has an id and a name, then find or create the matching group
					if(groupBackup.groupId != 0L && !CommonUtils.isEmptyOrBlank(groupBackup.groupName)) {
						// The backup's own groupId only has to be non-zero. The id used comes from
						// matching the name against the current groups.
						backupId = getBackupId(groupBackup, groups, groupDao);
					}
					// Iterate over the packages and update them all
					for (final String packageName : groupBackup.packages) {
						// A package listed in several groups ends with the id of the last group
						// processed.
						ApplicationWatcher.getInstance().updatePackage(packageName, backupId);
					}
				}
			}
		}
		// TRUE even if a lookup or insert failed; those failures are only logged.
		return Boolean.TRUE;
	}

	/**
	 * Gets the id of the group with the backup's group name, inserting a new group if none is found
	 *
	 * @param groupBackup Group backup
	 * @param groups Existing groups
	 * @param groupDao Group dao
	 * @return Group id, or -1 if the insert failed
	 */
	private long getBackupId(@NonNull final GroupsBackup.GroupBackup groupBackup,
							 @NonNull final List<Group> groups,
							 @NonNull final GroupDao groupDao) {
		// 0 means no match yet, so a stored group whose id is 0 counts as no match.
		long result = 0L;
		// Find a group with the same name
		for(final Group group : groups) {
			// The first group with a matching name wins, so of several groups sharing a name, the
			// earliest in the list is used.
			if(CommonUtils.equalsOrBothBlank(group.name, groupBackup.groupName)) {
				result = group.id;
				break;
			}
		}
		// If no valid group id was found, then insert a group with the name from the backup
		if(result == 0L) {
			final Group group = new Group(groupBackup.groupName);
			// Starts at -1 so that a failed insert gives -1, never 0.
			Long value = -1L;
			try {
				value = new GroupRepository.InsertGroupTask(groupDao)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Group[]{group}).get();
			} catch (final ExecutionException | InterruptedException executionException) {
				Logger.log(Log.WARN, "GroupRepository", "Failed to insert group", null);
			}
			// A null insert result is also mapped to -1.
			result = (value != null) ? value : -1L;
		}
		return result;
	}

}
