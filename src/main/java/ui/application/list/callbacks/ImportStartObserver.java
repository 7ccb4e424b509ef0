/*
 * Opens an indeterminate progress dialog when an import starts: it obtains the activity-scoped
 * ProgressViewModel, sets its fields to an indeterminate state with the importing message, stores
 * it on the fragment so the result observer can dismiss it, and shows it in a dialog.
 */
package ui.application.list.callbacks;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.list.ApplicationListFragment;

import app.dialogs.ViewModels;
import app.ui.dialog.progress.ProgressViewModel;
import app.resources.ResourceUtils;
import app.util2.CommonUtils;

public final class ImportStartObserver implements Observer
{
    /**
     * Instance of {@link ApplicationListFragment}.
     */
    public ApplicationListFragment fragment;

    /**
     * Constructor.
     */
    public ImportStartObserver(ApplicationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        ApplicationListFragment fragment = this.fragment;
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        String message = ResourceUtils.getString(activity, R.string.importing);

        // Show an indeterminate progress dialog while importing
        ProgressViewModel progress = ViewModels.getViewModel(activity, ProgressViewModel.class, 0);
        progress.style = 0;
        progress.indeterminate.setValue(Boolean.TRUE);
        progress.progress.setValue(0);
        progress.message.setValue(message);
        progress.max.setValue(0);
        progress.visible.setValue(Boolean.TRUE);

        // Storing the instance on the fragment is what lets ImportResultObserver call dismiss on
        // it later.
        fragment.progressViewModel = progress;
        fragment.showDialog(CommonUtils.createPickerFragment(progress), false);
    }
}
