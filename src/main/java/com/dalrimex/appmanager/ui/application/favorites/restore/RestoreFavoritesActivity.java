package com.dalrimex.appmanager.ui.application.favorites.restore;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.documents.RestoreDocumentActivity;
import ui.application.favorites.restore.RestoreUriObserver;

/**
 * Asks the document picker for a favourites backup; the chosen file is read by the URI observer and
 * restored by RestoreGroupsTask.
 */
public final class RestoreFavoritesActivity extends RestoreDocumentActivity {

	@Override
	public ActivityResultCallback<Uri> createRestoreCallback() {
		return new RestoreUriObserver(this);
	}

	@Override
	public String getLogTag() {
		return "RestoreFavoritesActivity";
	}
}
