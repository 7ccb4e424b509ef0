package app.history.ui;

import app.livedata.SingleLiveEvent;
import app.ui.dialog.edittext.EditTextViewModel;

/**
 * Represents the {@link ViewModel} for {@link OperationLookupDialogFragment}.
 */
public final class OperationLookupViewModel extends EditTextViewModel {

    /**
     * The {@link SingleLiveEvent} for creating a group.
     */
    public SingleLiveEvent<Long> selection;

    /**
     * Constructor.
     */
    public OperationLookupViewModel() {
        // Created in the constructor so the fragment can post the new group id without a null
        // check.
        this.selection = new SingleLiveEvent<>();

        // Configure the instance data.
        this.style = 5;
    }
}
