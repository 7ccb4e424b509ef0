/*
 * Creates a favorites backup file: it shows a loading screen with a backing-up message and
 * immediately asks the system document picker to create a JSON file named with a timestamp. The
 * picker's result goes to BackupFavoritesUriObserver, while a second launcher, for started
 * intents, reports to BackupFavoritesFinishObserver. The showManageFiles extra, true when absent,
 * is kept in a field. If no activity can create the document, the user sees a failure toast and
 * the activity finishes with RESULT_CANCELED.
 */
package com.dalrimex.appmanager.ui.application.favorites.backup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.helpers.BaseActivity;
import app.ui.helpers.ActivityHelper;
import app.ui.binding2.SplashBinding;
import app.documents.contracts.CreateDocumentContract;
import app.ui.favorites.backup.BackupFavoritesActivityArgs;
import app.ui.favorites.backup.BackupFavoritesFinishObserver;
import app.ui.favorites.backup.BackupFavoritesUriObserver;
import app.util2.CommonUtils;
import app.logging.Logger;

import java.util.HashMap;

public final class BackupFavoritesActivity extends BaseActivity {

	/**
	 * Same value as Activity.RESULT_CANCELED.
	 */
	public static final int RESULT_CANCELED = 0;

	/**
	 * Value of the {@code showManageFiles} argument.
	 */
	public boolean showManageFiles;

	/**
	 * Launcher linked to the system SAF to create a new back up file through a {@code String} file name.
	 */
	public final androidx.activity.result.ActivityResultLauncher<String> backupFileLauncher = registerForActivityResult(new CreateDocumentContract(),
			new BackupFavoritesUriObserver(this));

	/**
	 * Launcher that starts an {@link Intent} for a result.
	 */
	public final androidx.activity.result.ActivityResultLauncher<Intent> manageFilesLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
			new BackupFavoritesFinishObserver(this));

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLogTag() {
		return "BackupFavoritesActivity";
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle extras = ActivityHelper.getExtrasOrEmpty(getIntent());
		final HashMap<String, Object> arguments = new HashMap<>();
		extras.setClassLoader(BackupFavoritesActivityArgs.class.getClassLoader());
		// An explicit false in the extras is kept; only a missing key falls back to true.
		if (extras.containsKey("showManageFiles")) {
			arguments.put("showManageFiles", extras.getBoolean("showManageFiles"));
		}
		else {
			arguments.put("showManageFiles", Boolean.TRUE);
		}
		showManageFiles = (Boolean) arguments.get("showManageFiles");

		final View view = getLayoutInflater().inflate(R.layout.activity_backup_favorites, null, false);
		final View loadingLayout = view.findViewById(R.id.loading_layout);
		// The loading layout is required for the binding below, so its absence fails with the
		// resource name of the missing id.
		if (loadingLayout == null) {
			final String resourceName = view.getResources().getResourceName(R.id.loading_layout);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		final SplashBinding binding = SplashBinding.bind(loadingLayout);
		final CoordinatorLayout root = (CoordinatorLayout) view;
		// The splash is made visible with a backing-up message so the screen has content while the
		// document picker is open.
		binding.root.setVisibility(View.VISIBLE);
		binding.statusText.setText(R.string.backing_up);
		setContentView(root);

		// ActivityNotFoundException may be thrown if the SAF is not functioning on this device
		try {
			// The name joins a fixed prefix, the timestamp string and a .json extension, giving
			// favorites_<timestamp>.json.
			final String fileName = "favorites_" + CommonUtils.getTimestampString() + ".json";
			// The second argument passes no launch options; the picker's result is delivered to
			// BackupFavoritesUriObserver.
			backupFileLauncher.launch(fileName, null);
		}
		catch (final ActivityNotFoundException e) {
			Logger.log(Log.INFO, "BackupHistoryActivity", "SAF is not functioning...", null);
			Toast.makeText(this, R.string.backup_failure, Toast.LENGTH_SHORT).show();
			// Without a picker there is no result to wait for, so the activity reports
			// cancellation and closes at once.
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
