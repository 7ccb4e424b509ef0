/*
 * Applies a newly chosen filter: stores it on the view model, mirrors its name filter into the
 * search text, persists it to settings, and re-filters the loaded applications.
 */
package ui.application.list.callbacks;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;
import com.dalrimex.appmanager.ui.application.list.ApplicationListFragment;

public final class FilterObserver implements Observer
{
    /**
     * Instance of {@link ApplicationListFragment}.
     */
    public ApplicationListFragment fragment;

    /**
     * Constructor.
     */
    public FilterObserver(ApplicationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        ApplicationFilter filter = (ApplicationFilter)p0;
        ApplicationListViewModel viewModel = fragment.viewModel;
        viewModel.filter = filter;
        viewModel.setNameFilter(filter);
        viewModel.saveFilter();
        // applyFilter runs last so it reads the filter assigned above.
        viewModel.applyFilter();
    }
}
