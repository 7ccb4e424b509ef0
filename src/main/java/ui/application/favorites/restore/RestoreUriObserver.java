package ui.application.favorites.restore;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.backup.document.ReadFavoritesTask;

import com.dalrimex.appmanager.ui.application.favorites.restore.RestoreFavoritesActivity;

/**
 * A {@link Uri} result callback used by {@link RestoreFavoritesActivity} which, if a {@link Uri}
 * was returned, begins reading the favorites from it.
 */
public final class RestoreUriObserver implements androidx.activity.result.ActivityResultCallback<Uri> {

    /**
     * Reference to the activity
     */
    @NonNull
    public RestoreFavoritesActivity activity;

    /**
     * Constructor
     * @param activity Activity
     */
    public RestoreUriObserver(@NonNull final RestoreFavoritesActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a uri is retrieved
     * @param uri Uri
     */
    @Override
    public void onActivityResult(@Nullable final Uri uri) {
        // If there is no uri, then cancel and finish the activity
        if (uri == null) {
            // A null uri means nothing was picked, so the activity finishes with RESULT_CANCELED
            // and no read task is created.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else {
            final ReadFavoritesTask readFavoritesTask = new ReadFavoritesTask(activity);
            readFavoritesTask.result.observe(activity, new RestoreFileListObserver(activity));
            // The read runs on the shared thread pool executor, so it can run alongside other
            // AsyncTasks and is not queued behind them.
            readFavoritesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
        }
    }

}
