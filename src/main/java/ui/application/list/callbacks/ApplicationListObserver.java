/*
 * Receives each newly loaded application list and hands it to the fragment's view model: the list
 * is copied into the view model's applications field under its lock, then the filter is applied to
 * publish the visible subset.
 */
package ui.application.list.callbacks;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.list.ApplicationListFragment;

import java.util.ArrayList;

public final class ApplicationListObserver implements Observer
{
    /**
     * Instance of {@link ApplicationListFragment}.
     */
    public ApplicationListFragment fragment;

    /**
     * Constructor.
     */
    public ApplicationListObserver(ApplicationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        ArrayList list = (ArrayList)p0;
        ApplicationListViewModel viewModel = fragment.viewModel;
        synchronized (viewModel.lock) {
            viewModel.applications = new ArrayList<>(list);
        }
        viewModel.applyFilter();
    }
}
