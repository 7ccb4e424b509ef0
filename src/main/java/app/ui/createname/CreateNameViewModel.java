/*
 * Holds the state for the create-name dialog: the item id given to the new Group, and a one-shot
 * event carrying the id the insert returned.
 */
package app.ui.createname;

import app.livedata.SingleLiveEvent;
import app.ui.dialog.edittext.EditTextViewModel;

public final class CreateNameViewModel extends EditTextViewModel {
    public long itemId;
    public SingleLiveEvent<Long> createdId = new SingleLiveEvent<>();

    public CreateNameViewModel() {
        style = 5;
    }
}
