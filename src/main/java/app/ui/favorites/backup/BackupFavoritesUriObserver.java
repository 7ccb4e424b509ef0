/*
 * Runs after a backup destination is picked. A null Uri cancels and finishes the screen; otherwise
 * all favorites and groups are read from the database, bundled into a GroupsBackup and written to
 * the Uri by a background task. Each read blocks this callback until its AsyncTask completes, and
 * a failed read logs a warning and falls back to an empty list, so the backup still runs. The
 * write task's result LiveData is observed with the activity as owner, and
 * BackupFavoritesResultObserver decides how the screen ends.
 */
package app.ui.favorites.backup;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.room.RoomSQLiteQuery;

import app.backup.document.WriteFavoritesTask;
import app.data.Favorite;
import app.data.FavoriteDao;
import app.data.FavoriteDaoImpl;
import app.data.FavoriteListCallable;
import app.data.FavoriteRepository;
import app.data.Group;
import app.data.GroupDao;
import app.data.GroupDaoImpl;
import app.data.GroupListCallable;
import app.data.GroupRepository;
import app.documents.backup.GroupsBackup;
import app.logging.Logger;
import app.ui.activity.BaseApplication;

import com.dalrimex.appmanager.database.AppManagerDatabase;
import com.dalrimex.appmanager.ui.application.favorites.backup.BackupFavoritesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class BackupFavoritesUriObserver implements androidx.activity.result.ActivityResultCallback
{
    public BackupFavoritesActivity activity;

    public BackupFavoritesUriObserver(BackupFavoritesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o)
    {
        BackupFavoritesActivity activity = this.activity;
        Uri uri = (Uri) o;
        // A null Uri means no destination document was chosen.
        if (uri == null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else {
            FavoriteDao favoriteDao = AppManagerDatabase.getInstance(BaseApplication.instance.getApplicationContext()).favoriteDao();
            FavoriteDaoImpl favoriteDaoImpl = (FavoriteDaoImpl) favoriteDao;
            // The query object comes from Room's shared pool and feeds only the live query below.
            RoomSQLiteQuery favoritesQuery = RoomSQLiteQuery.acquire("select * from favorites", 0);
            // Live query over the favorites table; its result is not used here
            favoriteDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"favorites"}, false, new FavoriteListCallable(favoriteDaoImpl, favoritesQuery));
            List<Favorite> favorites;
            try {
                favorites = (List) new FavoriteRepository.GetFavoritesTask(favoriteDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]).get();
            } catch (ExecutionException | InterruptedException e) {
                Logger.log(Log.WARN, "FavoriteRepository", "Failed to get favorites", null);
                favorites = new ArrayList<>();
            }
            GroupDao groupDao = AppManagerDatabase.getInstance(BaseApplication.instance.getApplicationContext()).groupDao();
            GroupDaoImpl groupDaoImpl = (GroupDaoImpl) groupDao;
            RoomSQLiteQuery groupsQuery = RoomSQLiteQuery.acquire("select * from `groups` order by `name` asc", 0);
            // Live query over the groups table; its result is not used here
            groupDaoImpl.database.getInvalidationTracker().createLiveData(new String[]{"groups"}, false, new GroupListCallable(groupDaoImpl, groupsQuery));
            List<Group> groups;
            try {
                groups = (List) new GroupRepository.GetGroupsTask(groupDao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]).get();
            } catch (ExecutionException | InterruptedException e) {
                Logger.log(Log.WARN, "GroupRepository", "Failed to get groups", null);
                groups = new ArrayList<>();
            }
            // Favorites and groups are combined into one object, so the write task receives a
            // single parameter.
            GroupsBackup backup = new GroupsBackup(favorites, groups);
            WriteFavoritesTask task = new WriteFavoritesTask(activity, uri);
            // The observer is attached before the task starts, and with the activity as lifecycle
            // owner, delivery stops once the activity is destroyed.
            task.result.observe(activity, new BackupFavoritesResultObserver(activity));
            // The parallel thread pool executor keeps the write from queuing behind other
            // AsyncTasks on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new GroupsBackup[]{backup});
        }
    }
}
