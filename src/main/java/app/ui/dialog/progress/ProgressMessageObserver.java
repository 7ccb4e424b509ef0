/*
 * Shows each new ProgressViewModel.message in the dialog's label. A null message is passed
 * straight to setText.
 */
package app.ui.dialog.progress;

import androidx.lifecycle.Observer;

public final class ProgressMessageObserver implements Observer {

    public ProgressDialogFragment fragment;

    public ProgressMessageObserver(final ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final ProgressDialogFragment f = this.fragment;
        final String message = (String) o;
        f.binding.label.setText(message);
    }
}
