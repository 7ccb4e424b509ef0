package ui.application.list.callbacks;

import android.net.Uri;
import android.os.AsyncTask;

import com.dalrimex.appmanager.ui.application.list.ApplicationListFragment;

import app.backup.document.ReadPackagesTask;

public final class ImportUriCallback implements androidx.activity.result.ActivityResultCallback
{
    /**
     * Instance of {@link ApplicationListFragment}.
     */
    public ApplicationListFragment fragment;

    /**
     * Constructor.
     */
    public ImportUriCallback(ApplicationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object p0) {
        ApplicationListFragment fragment = this.fragment;
        Uri uri = (Uri)p0;

        // No URI means nothing was chosen, so no task starts and no dialog is shown.
        if (uri == null) {
            return;
        }

        ReadPackagesTask task = new ReadPackagesTask(fragment.requireContext());

        // When importing is complete show a success or failure message
        task.result.observe(fragment, new ImportResultObserver(fragment));

        // Show a progress dialog when importing starts
        task.started.observe(fragment, new ImportStartObserver(fragment));

        // Both observers are attached before the task is executed, so neither the start nor the
        // result can arrive unobserved.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
    }
}
