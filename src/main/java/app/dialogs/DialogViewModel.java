/*
 * Holds the state that BaseDialogFragment reads and writes: the title and button texts, the
 * destructive flag, a result code, and single-shot events for button presses and dismissal.
 */
package app.dialogs;

import androidx.lifecycle.ViewModel;

import app.livedata.SingleLiveEvent;

public abstract class DialogViewModel extends ViewModel {

    // region - Constructor

    /**
     * Instantiates a new dialog view model.
     */
    public DialogViewModel() {
        // result starts at -1. Only a positive press in BaseDialogFragment.onButtonPressed
        // overwrites it.
        result = -1;
    }

    // endregion

    // region - Fields

    public final SingleLiveEvent<com.dalrimex.view.Button> buttonClicks = new SingleLiveEvent<>();

    public final SingleLiveEvent<Integer> dismissed = new SingleLiveEvent<>();

    public int style;

    public int result;

    public String titleText;

    public String positiveButtonText;

    public String neutralButtonText;

    public String negativeButtonText;

    /**
     * When true, createDialogBuilder uses the destructive dialog theme.
     */
    public boolean destructive;

    // endregion
}
