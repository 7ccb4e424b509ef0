/*
 * Shows a progress dialog carrying the posted string, but only while a component operation is
 * running. onChanged reads ComponentOperationService.running and fetches a ProgressViewModel
 * through ViewModels. It fills that model as an indeterminate progress with the string as its
 * message, stores it on the activity and shows it as a dialog fragment. SearchDismissObserver
 * later dismisses the same stored model.
 */
package app.ui.main.listeners;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.ui.MainActivity;

import app.dialogs.ViewModels;
import app.ui.dialog.progress.ProgressViewModel;
import app.util2.CommonUtils;

/**
 * Shows a progress dialog with the posted message while a component operation is running.
 */
public final class SearchQueryObserver implements Observer<String> {
    /**
     * {@link MainActivity}
     */
    public MainActivity activity;

    /**
     * Creates an instance of this class.
     *
     * @param activity The {@link MainActivity}.
     */
    public SearchQueryObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final String searchQuery) {
        final MainActivity activity = this.activity;
        // A null running value counts as not running, and the null check stops the unboxing in the
        // condition from throwing.
        final Boolean isRunning = ComponentOperationService.running.getValue();
        // An empty or blank string shows no dialog, even while an operation runs.
        if (isRunning != null && isRunning && !CommonUtils.isEmptyOrBlank(searchQuery)) {
            final ProgressViewModel progressViewModel = ViewModels.getViewModel(activity, ProgressViewModel.class, 0);
            // The progress and max values are both set to 0 because the indeterminate flag makes
            // them irrelevant.
            progressViewModel.style = 0;
            progressViewModel.indeterminate.setValue(Boolean.TRUE);
            progressViewModel.progress.setValue(0);
            progressViewModel.message.setValue(searchQuery);
            progressViewModel.max.setValue(0);
            progressViewModel.visible.setValue(Boolean.TRUE);
            // Storing the model here is what lets SearchDismissObserver find and dismiss this
            // dialog later.
            activity.progressViewModel = progressViewModel;
            activity.showDialogFragment(CommonUtils.createPickerFragment(progressViewModel), false);
        }
    }
}
