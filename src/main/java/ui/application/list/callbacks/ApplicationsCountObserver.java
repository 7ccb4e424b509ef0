/*
 * Reacts to each filtered application list by refreshing the fragment's screen: the adapter
 * receives the list, the count label shows its size, the clear-filter button is shown only when
 * the view model's filter is not the default, and the menu and action mode title are refreshed.
 */
package ui.application.list.callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.list.ApplicationListFragment;

import app.util2.CommonUtils;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public final class ApplicationsCountObserver implements Observer
{
    /**
     * Instance of {@link ApplicationListFragment}.
     */
    public ApplicationListFragment fragment;

    /**
     * Constructor.
     */
    public ApplicationsCountObserver(ApplicationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        // 1. Map the data to the adapter
        // 2. Update the applications count
        // 3. Determine if the Clear Filter button should be made visible
        ApplicationListFragment fragment = this.fragment;
        ArrayList applications = (ArrayList)p0;

        fragment.adapter.setItems(applications);

        // For example a list of 12 entries formats the applications_count string with 12.
        fragment.binding.applicationsCount.setText(CommonUtils.getFormattedString(fragment.requireContext(), R.string.applications_count, Integer.valueOf(applications.size())));

        fragment.binding.clearFilterButton.setVisibility(fragment.viewModel.filter.isDefault() ? View.GONE : View.VISIBLE);

        fragment.updateMenuVisibility();

        fragment.updateActionModeTitle();
    }
}
