package app.documents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.documents.contracts.OpenDocumentContract;
import app.logging.Logger;
import app.ui.binding2.SplashBinding;
import app.ui.helpers.BaseActivity;

/**
 * Shows a "restoring" screen and asks the document picker for a backup file once; the callback the
 * subclass gives reads the chosen file and restores it.
 */
public abstract class RestoreDocumentActivity extends BaseActivity {

	/**
	 * Launcher linked to the system SAF to open a backup file.
	 */
	public final ActivityResultLauncher<Void> restoreFileLauncher = registerForActivityResult(new OpenDocumentContract(),
			createRestoreCallback());

	/**
	 * @return the callback that receives the picked document
	 */
	public abstract ActivityResultCallback<Uri> createRestoreCallback();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final View view = getLayoutInflater().inflate(R.layout.activity_backup_favorites, null, false);
		final SplashBinding binding = SplashBinding.bind(view.findViewById(R.id.loading_layout));
		binding.root.setVisibility(View.VISIBLE);
		binding.statusText.setText(R.string.restoring);
		setContentView(view);

		if (savedInstanceState == null) {
			try {
				restoreFileLauncher.launch(null);
			}
			catch (final ActivityNotFoundException e) {
				Logger.log(Log.INFO, getLogTag(), "SAF is not functioning...", null);
				finishRestore(false);
			}
		}
	}

	/**
	 * Reports the outcome of the restore and finishes with RESULT_OK on success.
	 */
	public void finishRestore(final boolean success) {
		Toast.makeText(this, success ? R.string.restore_success : R.string.restore_failure, Toast.LENGTH_SHORT).show();
		setResult(success ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
		finish();
	}
}
