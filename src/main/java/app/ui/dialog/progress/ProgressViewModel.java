/*
 * State for ProgressDialogFragment. Each LiveData feeds one observer in the fragment, and dismiss
 * closes the dialog by setting visible to false.
 */
package app.ui.dialog.progress;

import androidx.lifecycle.MutableLiveData;

import app.dialogs.DialogViewModel;

@SuppressWarnings("ALL")
public final class ProgressViewModel extends DialogViewModel {

    public final MutableLiveData<Boolean> indeterminate;
    public final MutableLiveData<Integer> max;
    public final MutableLiveData<String> message;
    public final MutableLiveData<Integer> progress;
    public final MutableLiveData<Boolean> visible;

    public ProgressViewModel() {
        // Starts indeterminate, with max and progress at 0. message and visible have no value, so
        // their observers are not called until something is set.
        indeterminate = new MutableLiveData<>(Boolean.TRUE);
        final Integer zero = Integer.valueOf(0);
        max = new MutableLiveData<>(zero);
        message = new MutableLiveData<>();
        progress = new MutableLiveData<>(zero);
        visible = new MutableLiveData<>();
    }

    /**
     * LiveData.setValue must run on the main thread, so this does too.
     */
    public void dismiss() {
        visible.setValue(Boolean.FALSE);
    }
}
