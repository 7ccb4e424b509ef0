/*
 * Applies each new ProgressViewModel.max to the progress bar. The view model starts it at 0, so
 * max must be raised for progress to show a fraction.
 */
package app.ui.dialog.progress;

import androidx.lifecycle.Observer;

public final class ProgressMaxObserver implements Observer {

    public ProgressDialogFragment fragment;

    public ProgressMaxObserver(final ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final ProgressDialogFragment f = this.fragment;
        final Integer value = (Integer) o;
        f.binding.progressBar.setMax(value);
    }
}
