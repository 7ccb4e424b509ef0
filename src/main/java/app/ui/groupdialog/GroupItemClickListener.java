package app.ui.groupdialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import app.data.Group;

/**
 * The <code>GroupItemClickListener</code> class represents an {@link
 * DialogInterface.OnClickListener} implementation that reacts to group item selection.
 */
public final class GroupItemClickListener implements DialogInterface.OnClickListener {

    /**
     * The {@link SelectGroupDialogFragment} instance.
     */
    public SelectGroupDialogFragment fragment;

    /**
     * Initializes a new instance of the {@link GroupItemClickListener} class.
     *
     * @param fragment The {@link SelectGroupDialogFragment} instance.
     */
    public GroupItemClickListener(@NonNull final SelectGroupDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull final DialogInterface dialogInterface, final int which) {

        // The adapter position is used as is, so position 0 is the default entry that is always
        // placed first in the list.
        final SelectGroupViewModel viewModel = fragment.viewModel;
        final Group item = fragment.groupAdapter.getItem(which);

        // A null entry at that position emits no selection event.
        if (item != null) {
            viewModel.selectedGroupEvent.setValue(item);
        }
    }
}
