/*
 * Refills the select-applications list each time the view model publishes a new set of matched
 * apps, and applies any pending preselection.
 */
package app.ui.selectapps;

import androidx.lifecycle.Observer;

import app.model.entry.ApplicationEntry;

import java.util.ArrayList;

public final class SelectApplicationsListObserver implements Observer {
    public SelectApplicationsDialogFragment fragment;

    public SelectApplicationsListObserver(final SelectApplicationsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(final Object value) {
        final ArrayList<ApplicationEntry> applications = (ArrayList<ApplicationEntry>) value;
        fragment.adapter.setItems(applications);
        // Each preselected package is selected the first time it shows up in a list, then removed
        // from the set. A later refilter therefore does not reselect a row the user has cleared.
        for (final ApplicationEntry entry : applications) {
            if (fragment.viewModel.preselected.remove(entry.info.packageName))
                fragment.adapter.select(entry);
        }
    }
}
