/*
 * Ends the backup-favorites screen with RESULT_OK whenever this activity result arrives, ignoring
 * the returned value, so a cancelled result also finishes as success.
 */
package app.ui.favorites.backup;

import android.app.Activity;

import com.dalrimex.appmanager.ui.application.favorites.backup.BackupFavoritesActivity;

public final class BackupFavoritesFinishObserver implements androidx.activity.result.ActivityResultCallback
{
    public BackupFavoritesActivity activity;

    public BackupFavoritesFinishObserver(BackupFavoritesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o)
    {
        Activity activity = this.activity;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
