/*
 * Runs after the user picks a backup destination. A null Uri cancels and closes the screen.
 * Otherwise history entries are loaded through OperationHistoryRepository.LoadHistoryTask and
 * passed to a WriteHistoryTask for that Uri, whose Boolean result goes to BackupResultObserver.
 */
package app.ui.history.backup;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.room.RoomSQLiteQuery;

import com.dalrimex.appmanager.database.AppManagerDatabase;
import com.dalrimex.appmanager.ui.history.backup.BackupHistoryActivity;

import app.data.HistoryDao;
import app.data.HistoryDaoImpl;
import app.data.HistoryEntry;
import app.data.HistoryQueryCallable;
import app.data.OperationHistoryRepository;
import app.backup.document.WriteHistoryTask;
import app.ui.activity.BaseApplication;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class BackupUriCallback implements ActivityResultCallback {

    public BackupHistoryActivity activity;

    public BackupUriCallback(final BackupHistoryActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final Object param) {
        final Uri uri = (Uri) param;
        // A null Uri means no destination was chosen.
        if (uri == null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else {
            // The dao from settingsDao is cast to HistoryDaoImpl to reach its database for the
            // query below.
            final HistoryDao dao = AppManagerDatabase.getInstance(BaseApplication.instance).settingsDao();
            final HistoryDaoImpl daoImpl = (HistoryDaoImpl) dao;
            // The query takes no bind arguments, hence the count of 0; it lists operation_history
            // rows newest first.
            final RoomSQLiteQuery query = RoomSQLiteQuery
                    .acquire("select * from operation_history order by date desc", 0);
            daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"operation_history"},
                    false, new HistoryQueryCallable(daoImpl, query));

            List<HistoryEntry> entries;
            try {
                // get() blocks this callback's thread until the load task finishes on the thread
                // pool, so the entries are complete before writing begins.
                entries = new OperationHistoryRepository.LoadHistoryTask(dao)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]).get();
            } catch (ExecutionException | InterruptedException e) {
                // On failure or interruption the backup is aborted and the screen closes with a
                // cancelled result.
                Logger.log(Log.WARN, "OperationHistoryRepository", "Failed to get groups", null);
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }

            final WriteHistoryTask task = new WriteHistoryTask(activity, uri);
            // The observer is tied to the activity's lifecycle, so results are delivered only
            // while the activity is at least started.
            task.result.observe(activity, new BackupResultObserver(activity));
            // The loaded list is copied into an array because the task takes its HistoryEntry
            // parameters as varargs.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entries.toArray(new
                    HistoryEntry[0]));
        }
    }
}
