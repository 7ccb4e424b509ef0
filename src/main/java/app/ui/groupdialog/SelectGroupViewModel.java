package app.ui.groupdialog;

import app.data.Group;

import app.dialogs.DialogViewModel;

import app.livedata.SingleLiveEvent;

/**
 * Holds the one-shot events the group dialog emits: a group click, and the confirmation from the
 * positive button.
 */
public final class SelectGroupViewModel extends DialogViewModel {

    /**
     * Event to fire when the positive button is pressed.
     */
    public SingleLiveEvent<Void> confirmEvent = new SingleLiveEvent<>();

    /**
     * Event to fire when a group is selected.
     */
    public SingleLiveEvent<Group> selectedGroupEvent = new SingleLiveEvent<>();

    /**
     * Initializes a new instance of the {@link SelectGroupViewModel} class.
     */
    public SelectGroupViewModel() {
        style = 13;
    }
}
