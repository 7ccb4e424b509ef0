package com.dalrimex.appmanager.ui.history.restore;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.documents.RestoreDocumentActivity;
import app.ui.history.restore.RestoreUriCallback;

/**
 * Asks the document picker for a history backup; RestoreUriCallback reads it and replays its
 * Enable and Disable operations.
 */
public final class RestoreHistoryActivity extends RestoreDocumentActivity {

    @Override
    @SuppressWarnings("unchecked")
    public ActivityResultCallback<Uri> createRestoreCallback() {
        return new RestoreUriCallback(this);
    }

    @Override
    public String getLogTag() {
        return "RestoreHistoryActivity";
    }
}
