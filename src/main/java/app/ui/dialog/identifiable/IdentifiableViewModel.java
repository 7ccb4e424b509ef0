/*
 * Holds the items offered by IdentifiableDialogFragment and the selection it updates. Neither
 * field is initialized here, so both must be assigned before the dialog is created.
 */
package app.ui.dialog.identifiable;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;

import app.dialogs.DialogViewModel;
import app.ui.model.Identifiable;

@SuppressWarnings("unused")
public final class IdentifiableViewModel<T extends Identifiable> extends DialogViewModel {

    public MutableLiveData<T> selection;
    public ArrayList<T> items;
}
