/*
 * Restarts the background loading of a group page's application entries whenever that group's
 * PackageSet changes. Under the fragment's lock, it cancels any running loader and detaches that
 * loader's result observers. It then creates a new ApplicationLoadTask, observes its result with
 * an ApplicationsObserver, and runs it on the shared thread pool with the set.
 */
package app.ui.favorites.groups;

import android.os.AsyncTask;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.collections.PackageSet;

public final class ApplicationSetObserver implements Observer {

    public FavoritesGroupFragment fragment;

    public ApplicationSetObserver(FavoritesGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg0) {
        final FavoritesGroupFragment fragment = this.fragment;
        PackageSet packages = (PackageSet) arg0;
        // A null set leaves the current loader and the list as they are.
        if (packages != null) {
            synchronized (fragment.lock) {
                // Stop previous task if there is one executing
                if (fragment.applicationsLoader != null) {
                    fragment.applicationsLoader.cancel(true);
                    // Detaching the old task's observers means a result it posts later is not
                    // delivered to this fragment's view.
                    fragment.applicationsLoader.result.removeObservers(fragment.getViewLifecycleOwner());
                }
                fragment.applicationsLoader = new FavoritesGroupFragment.ApplicationLoadTask(fragment.requireContext());
                fragment.applicationsLoader.result.observe(fragment.getViewLifecycleOwner(), new ApplicationsObserver(fragment));
                fragment.applicationsLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new PackageSet[]{packages});
            }
        }
    }
}
