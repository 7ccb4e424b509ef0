package app.ui.dialog.progress;

import b.p.r;

import app.dialogs.DialogViewModel;

@SuppressWarnings("ALL")
public final class ProgressViewModel extends DialogViewModel {

    public final r<Boolean> indeterminate;
    public final r<Integer> max;
    public final r<String> message;
    public final r<Integer> progress;
    public final r<Boolean> visible;

    public ProgressViewModel() {
        // Starts indeterminate with max and progress at 0; visible is unset, so nothing is
        // dismissed until dismiss() runs.
        indeterminate = new r<>(Boolean.TRUE);
        final Integer zero = Integer.valueOf(0);
        max = new r<>(zero);
        message = new r<>();
        progress = new r<>(zero);
        visible = new r<>();
    }

    /**
     * Setting visible to false is the only value that makes ProgressDismissObserver act.
     */
    public void dismiss() {
        visible.k(Boolean.FALSE);
    }
}
