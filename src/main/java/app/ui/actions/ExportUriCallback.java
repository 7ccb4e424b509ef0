/*
 * Receives the document Uri chosen for an export and starts a WritePackagesTask that writes the
 * selected applications to it on the shared thread pool.
 */
package app.ui.actions;

import android.net.Uri;
import android.os.AsyncTask;

import androidx.activity.result.ActivityResultCallback;

import app.backup.document.WritePackagesTask;
import app.model.entry.ApplicationEntry;

public final class ExportUriCallback implements ActivityResultCallback<Uri>
{
	public AppListFragment fragment;
	
	public ExportUriCallback(AppListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final void onActivityResult(Uri uri)
	{
		AppListFragment fragment = this.fragment;
		
		// A null Uri means no document was chosen, and nothing is exported.
		if (uri != null) {
			WritePackagesTask task = new WritePackagesTask(fragment.requireContext(), uri);
			// Both observers are tied to the fragment's lifecycle and are attached before the task
			// starts.
			task.result.observe(fragment, new ExportResultObserver(fragment));
			task.started.observe(fragment, new ExportStartObserver(fragment));
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fragment.getSelectedItems().toArray(new ApplicationEntry[0]));
		}
	}
}
