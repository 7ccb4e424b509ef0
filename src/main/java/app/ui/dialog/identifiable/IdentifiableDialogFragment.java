/*
 * Shows a single-choice list of Identifiable items from an IdentifiableViewModel, with the current
 * selection checked. The adapter is kept in a field so ItemClickListener can map a clicked
 * position back to an item, store it in viewModel.selection and close the dialog.
 */
package app.ui.dialog.identifiable;

import android.app.Dialog;
import android.os.Bundle;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.adapter.ItemArrayAdapter;
import app.dialogs.BaseDialogFragment;
import app.ui.model.Identifiable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class IdentifiableDialogFragment<T extends Identifiable> extends BaseDialogFragment<IdentifiableViewModel<T>> {

    /**
     * Assigned in onCreateDialog and read by ItemClickListener, so it is only valid once the
     * dialog has been created.
     */
    public ItemArrayAdapter<T> adapter;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder builder = createDialogBuilder();
        final IdentifiableViewModel<T> viewModel = this.viewModel;
        final Identifiable selectedItem = viewModel.selection.getValue();

        final ItemArrayAdapter<T> adapter = new ItemArrayAdapter<>(requireContext(), viewModel.items, R.layout.list_item_single_choice);
        this.adapter = adapter;
        // With no current selection the first row, position 0, is checked. Otherwise the adapter
        // looks up the position of the selected item.
        final int selectedItemPosition = selectedItem != null ? adapter.getPosition((T) selectedItem) : 0;
        final ItemClickListener itemClickListener = new ItemClickListener(this);
        builder.setSingleChoiceItems(adapter, selectedItemPosition, itemClickListener);
        return builder.create();
    }

    @Override
    public String getLogTag() {
        return "IdentifiableDialogFragment";
    }
}
