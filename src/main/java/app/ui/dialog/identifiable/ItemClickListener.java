/*
 * Click handler for the single-choice list. It looks up the clicked row in the fragment's adapter,
 * writes a non-null item into viewModel.selection, and dismisses the dialog.
 */
package app.ui.dialog.identifiable;

import android.content.DialogInterface;

import app.ui.model.Identifiable;

public final class ItemClickListener implements DialogInterface.OnClickListener {

    public IdentifiableDialogFragment fragment;

    public ItemClickListener(final IdentifiableDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final IdentifiableDialogFragment f = this.fragment;
        final Identifiable item = (Identifiable) f.adapter.getItem(which);
        if (item != null) {
            final IdentifiableViewModel viewModel = (IdentifiableViewModel) f.viewModel;
            viewModel.selection.setValue(item);
        }
        // Runs even when the item is null, so any click closes the dialog.
        f.dismiss();
    }
}
