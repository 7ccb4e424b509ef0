/*
 * Switches the fragment's progress bar between indeterminate and determinate mode each time
 * ProgressViewModel.indeterminate changes. The view model starts it at true.
 */
package app.ui.dialog.progress;

import androidx.lifecycle.Observer;

public final class ProgressIndeterminateObserver implements Observer {

    public ProgressDialogFragment fragment;

    public ProgressIndeterminateObserver(final ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final ProgressDialogFragment f = this.fragment;
        final Boolean indeterminate = (Boolean) o;
        f.binding.progressBar.setIndeterminate(indeterminate);
    }
}
