/*
 * Starts a fresh background conflict scan each time the observed package set changes. Under the
 * activity's lock it detaches and cancels any running ConflictScanTask and creates a new one. It
 * then attaches a ConflictListObserver to the new task's result and runs the task on the thread
 * pool with the package names as arguments.
 */
package app.launcher.conflicts;

import android.os.AsyncTask;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.ui.launcher.conflicting.UninstallConflictingActivity;

public final class ConflictScanObserver implements Observer
{
    public UninstallConflictingActivity activity;

    public ConflictScanObserver(UninstallConflictingActivity activity)
    {
        this.activity = activity;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object)
    {
        final UninstallConflictingActivity a = this.activity;
        final PackageSet value = (PackageSet) object;
        // Clear previous scan tasks and start loading process
        synchronized (a.lock)
        {
            if (a.scanTask != null)
            {
                // Observers are removed before cancelling so a late result from the old scan
                // cannot replace the new list.
                a.scanTask.result.removeObservers(a);
                a.scanTask.cancel(true);
                a.scanTask = null;
            }
            a.scanTask = new UninstallConflictingActivity.ConflictScanTask(a);
            a.scanTask.result.observe(a, new ConflictListObserver(a));
            a.scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, value.toArray(new String[0]));
        }
    }
}
