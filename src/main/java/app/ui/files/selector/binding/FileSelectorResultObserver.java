/*
 * Turns a selected file into the activity's result. It builds a content URI through FileProvider,
 * asks the content resolver for the MIME type, returns both with read access granted and finishes
 * the activity. Null values are ignored.
 */
package app.ui.files.selector.binding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.files.selector.FileSelectorActivity;

import java.io.File;

public final class FileSelectorResultObserver implements Observer
{
	public FileSelectorActivity activity;

	public FileSelectorResultObserver(FileSelectorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object o)
	{
		final File file = (File) o;
		if (file != null)
		{
			// getUriForFile throws IllegalArgumentException when the file lies outside the paths
			// configured for the provider with this authority.
			final Uri fileUri = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider_authority), file);
			final String mimeType = activity.getContentResolver().getType(fileUri);

			final Intent result = new Intent();
			// The flag lets the receiving app read the URI without holding a storage permission of
			// its own.
			result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			result.setDataAndType(fileUri, mimeType);
			activity.setResult(Activity.RESULT_OK, result);
			activity.finish();
		}
	}
}
