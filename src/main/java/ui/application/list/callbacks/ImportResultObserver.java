/*
 * Finishes an import: when the imported list has entries, the filter is reset to the default and
 * each non-null entry is selected in the adapter between onOperationStart and onOperationEnd; in
 * every case the progress dialog is dismissed and a snackbar reports success or failure.
 */
package ui.application.list.callbacks;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;
import com.dalrimex.appmanager.ui.application.list.ApplicationListFragment;
import com.google.android.material.snackbar.Snackbar;

import app.ui.actions.AppListFragment;
import app.model.entry.ApplicationEntry;
import app.ui.helpers.ActivityHelper;

import java.util.ArrayList;

public final class ImportResultObserver implements Observer
{
    /**
     * Instance of {@link ApplicationListFragment}.
     */
    public ApplicationListFragment fragment;

    /**
     * Constructor.
     */
    public ImportResultObserver(ApplicationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        ApplicationListFragment fragment = this.fragment;
        ArrayList list = (ArrayList)p0;
        // A list with no entries counts as a failed import, so the failure message is shown and
        // nothing is selected.
        boolean imported = ActivityHelper.sizeOf(list) > 0;

        if (imported) {
            // Reset the filter so that all imported applications can be selected
            AppListFragment.BaseApplicationListViewModel viewModel = fragment.viewModel;
            viewModel.setFilter(ApplicationFilter.DEFAULT);
            fragment.onOperationStart();
            for (ApplicationEntry entry : (ArrayList<ApplicationEntry>)list) {
                if (entry != null) {
                    fragment.adapter.select(entry);
                }
            }
            fragment.onOperationEnd();
        }

        // progressViewModel is expected to have been set by ImportStartObserver when the import
        // began.
        fragment.progressViewModel.dismiss();
        fragment.showSnackbar(imported ? R.string.import_success : R.string.import_failure, Snackbar.LENGTH_LONG);
    }
}
