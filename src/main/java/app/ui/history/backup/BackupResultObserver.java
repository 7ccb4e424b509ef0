/*
 * Acts on the Boolean outcome of writing the history backup. False cancels and closes the screen;
 * true either opens FileManagerActivity through the activity's fileManagerLauncher when
 * showManageFiles is set, or reports RESULT_OK and closes.
 */
package app.ui.history.backup;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.files.manager.FileManagerActivity;
import com.dalrimex.appmanager.ui.history.backup.BackupHistoryActivity;

public final class BackupResultObserver implements Observer {

    public BackupHistoryActivity activity;

    public BackupResultObserver(final BackupHistoryActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object param) {
        final Boolean result = (Boolean) param;
        if (!result) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } else {
            if (activity.showManageFiles) {
                // The screen is not finished on this path, unlike the other two branches.
                activity.fileManagerLauncher.launch(new Intent(activity, FileManagerActivity.class), null);

            } else {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }
}
