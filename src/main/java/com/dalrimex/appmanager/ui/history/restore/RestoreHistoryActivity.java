package com.dalrimex.appmanager.ui.history.restore;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.documents.contracts.OpenDocumentContract;
import app.logging.Logger;
import app.ui.binding2.SplashBinding;
import app.ui.helpers.BaseActivity;
import app.ui.history.restore.RestoreUriCallback;

/**
 * Asks the document picker for a history backup; RestoreUriCallback reads it and replays its
 * Enable and Disable operations.
 */
public final class RestoreHistoryActivity extends BaseActivity {

    public final ActivityResultLauncher<Void> restoreFileLauncher =
            registerForActivityResult(new OpenDocumentContract(), new RestoreUriCallback(this));

    @Override
    public String getLogTag() {
        return "RestoreHistoryActivity";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(R.layout.activity_backup_favorites, null, false);
        final SplashBinding binding = SplashBinding.bind(view.findViewById(R.id.loading_layout));
        binding.root.setVisibility(View.VISIBLE);
        binding.statusText.setText(R.string.restoring);
        setContentView(view);

        try {
            restoreFileLauncher.launch(null, null);
        } catch (final ActivityNotFoundException e) {
            Logger.log(4, getLogTag(), "SAF is not functioning...", null);
            Toast.makeText(this, R.string.restore_failure, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
