package app.ui.main.listeners;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.MainActivity;

import app.ui.dialog.progress.ProgressViewModel;

/**
 * Calls {@link ProgressViewModel#dismiss()} on the activity's progress dialog when the observed value becomes false.
 */
public final class SearchDismissObserver implements Observer<Boolean> {
    /**
     * {@link MainActivity}
     */
    public MainActivity activity;

    /**
     * Creates an instance of this class.
     *
     * @param activity The {@link MainActivity}.
     */
    public SearchDismissObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Boolean dismissed) {
        final MainActivity activity = this.activity;
        if (!dismissed) {
            final ProgressViewModel progressViewModel = activity.progressViewModel;
            if (progressViewModel != null) {
                progressViewModel.dismiss();
            }
        }
    }
}
