/*
 * Acts on the outcome of the favorites backup write. Failure finishes the screen as cancelled,
 * while success either opens the file manager when showManageFiles is set or finishes with
 * RESULT_OK.
 */
package app.ui.favorites.backup;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.favorites.backup.BackupFavoritesActivity;
import com.dalrimex.appmanager.ui.files.manager.FileManagerActivity;

public final class BackupFavoritesResultObserver implements Observer
{
    public BackupFavoritesActivity activity;

    public BackupFavoritesResultObserver(BackupFavoritesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o)
    {
        BackupFavoritesActivity activity = this.activity;
        // The value is unboxed, so a null outcome throws instead of counting as failure.
        boolean result = (Boolean) o;
        if (!result) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else if (activity.showManageFiles) {
            activity.manageFilesLauncher.launch(new Intent(activity, FileManagerActivity.class), null);
        } else {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
