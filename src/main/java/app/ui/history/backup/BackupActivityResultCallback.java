/*
 * Completes the backup screen whatever the launched activity returns: the result payload is
 * ignored, and the screen reports RESULT_OK and finishes.
 */
package app.ui.history.backup;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;

import com.dalrimex.appmanager.ui.history.backup.BackupHistoryActivity;

public final class BackupActivityResultCallback implements ActivityResultCallback {

    public BackupHistoryActivity activity;

    public BackupActivityResultCallback(final BackupHistoryActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final Object param) {
        final Activity activity = this.activity;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
