/*
 * Reacts to ApplicationWatcher's loading state in the select-applications dialog by switching the
 * caption shown while the list is empty.
 */
package app.ui.selectapps;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.samsung_20201030.R;

public final class SelectApplicationsLoadingObserver implements Observer {
    public SelectApplicationsDialogFragment fragment;

    public SelectApplicationsLoadingObserver(final SelectApplicationsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final Boolean loading = (Boolean) value;
        if (loading)
            fragment.binding.captionView.textView.setText(R.string.loading_applications);
        else {
            fragment.binding.captionView.textView.setText(R.string.no_applications);
            fragment.viewModel.setApps(ApplicationWatcher.getInstance().sortedEntries);
        }
    }
}
