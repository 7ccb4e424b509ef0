package app.ui.dialog.identifiable;

import java.util.ArrayList;

import b.p.r;

import app.dialogs.DialogViewModel;
import app.ui.model.Identifiable;

/**
 * Selection is read to preselect a row and written when a row is clicked.
 */
@SuppressWarnings("unused")
public final class IdentifiableViewModel<T extends Identifiable> extends DialogViewModel {

    public r<T> selection;
    public ArrayList<T> items;
}
