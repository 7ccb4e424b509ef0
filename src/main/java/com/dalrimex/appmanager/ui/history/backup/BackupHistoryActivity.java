/*
 * Starts a history backup. On creation it reads the showManageFiles extra, shows a loading overlay
 * saying it is backing up, and at once launches a create-document request for a timestamped JSON
 * file. The chosen location goes to BackupUriCallback, and results of the file-manager launcher go
 * to BackupActivityResultCallback. Both launchers are registered while the instance is
 * constructed. If no activity can take the request, the screen shows a failure toast and finishes
 * cancelled.
 */
package com.dalrimex.appmanager.ui.history.backup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.documents.contracts.CreateDocumentContract;
import app.logging.Logger;
import app.ui.binding2.SplashBinding;
import app.ui.helpers.ActivityHelper;
import app.ui.helpers.BaseActivity;
import app.ui.history.backup.BackupActivityResultCallback;
import app.ui.history.backup.BackupHistoryArgs;
import app.ui.history.backup.BackupUriCallback;
import app.util2.CommonUtils;

/**
 * Shows a "backing up" screen and asks the document picker for the file the operation history is
 * written to; BackupUriCallback writes it.
 */
public final class BackupHistoryActivity extends BaseActivity {

    /**
     * Value of the {@code showManageFiles} argument: open the file manager after a backup.
     */
    public boolean showManageFiles;

    /**
     * Registered in a field initializer, as registerForActivityResult must be called before the
     * activity starts. The callback receives the document Uri picked for the backup.
     */
    public final ActivityResultLauncher<String> backupFileLauncher =
            registerForActivityResult(new CreateDocumentContract(), new BackupUriCallback(this));

    /**
     * Its results go to BackupActivityResultCallback; this class never launches it itself.
     */
    public final ActivityResultLauncher<Intent> fileManagerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackupActivityResultCallback(this));

    @Override
    public String getLogTag() {
        return "BackupHistoryActivity";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle extras = ActivityHelper.getExtrasOrEmpty(getIntent());
        final BackupHistoryArgs args = new BackupHistoryArgs();
        extras.setClassLoader(BackupHistoryArgs.class.getClassLoader());
        // The extra defaults to true, so a caller that omits it gets the file manager offered
        // after a backup. The value passes through BackupHistoryArgs before it is copied into the
        // field.
        args.arguments.put("showManageFiles", extras.getBoolean("showManageFiles", true));
        showManageFiles = args.getShowManageFiles();

        // Only the loading_layout part of the inflated layout is bound. It is made visible with
        // the backing-up text before the whole view becomes the content.
        final View view = getLayoutInflater().inflate(R.layout.activity_backup_favorites, null, false);
        final SplashBinding binding = SplashBinding.bind(view.findViewById(R.id.loading_layout));
        binding.root.setVisibility(View.VISIBLE);
        binding.statusText.setText(R.string.backing_up);
        setContentView(view);

        // ActivityNotFoundException may be thrown if the SAF is not functioning on this device
        try {
            // The suggested name is "history_" plus CommonUtils' timestamp string plus ".json";
            // the picker lets the user change it.
            backupFileLauncher.launch("history_" + CommonUtils.getTimestampString() + ".json", null);
        } catch (final ActivityNotFoundException e) {
            Logger.log(Log.INFO, getLogTag(), "SAF is not functioning...", null);
            Toast.makeText(this, R.string.backup_failure, Toast.LENGTH_SHORT).show();
            // A cancelled result and finish keep the caller from being left on a loading screen
            // with no picker open.
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
