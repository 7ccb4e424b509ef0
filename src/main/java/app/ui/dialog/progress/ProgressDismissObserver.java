/*
 * Observer on ProgressViewModel.visible that dismisses the progress dialog.
 */
package app.ui.dialog.progress;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

public final class ProgressDismissObserver implements Observer {

    public ProgressDialogFragment fragment;

    public ProgressDismissObserver(final ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final DialogFragment f = this.fragment;
        // A null or true value leaves the dialog open.
        final Boolean visible = (Boolean) o;
        // Dismiss once the dialog is marked as no longer visible
        if (visible != null && !visible) {
            f.dismiss();
        }
    }
}
