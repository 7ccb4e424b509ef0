/*
 * Runs after the user picks a backup file to restore. A null Uri cancels and closes the screen.
 * Otherwise a ReadHistoryTask reads that Uri on the thread pool, and its resulting list goes to
 * RestoreResultObserver.
 */
package app.ui.history.restore;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.activity.result.ActivityResultCallback;

import com.dalrimex.appmanager.ui.history.restore.RestoreHistoryActivity;

import app.backup.document.ReadHistoryTask;

public final class RestoreUriCallback implements ActivityResultCallback {

    public RestoreHistoryActivity activity;

    public RestoreUriCallback(final RestoreHistoryActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final Object param) {
        final Uri uri = (Uri) param;
        if (uri == null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else {
            final ReadHistoryTask task = new ReadHistoryTask(activity);
            // The observer is registered, with the activity as lifecycle owner, before the task is
            // started.
            task.result.observe(activity, new RestoreResultObserver(activity));
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{uri});
        }
    }
}
