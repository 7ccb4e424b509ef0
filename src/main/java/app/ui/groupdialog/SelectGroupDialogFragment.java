/*
 * Shows a single-choice dialog of groups whose list tracks the stored groups while the fragment
 * lives. A click goes through GroupItemClickListener, which reads groupAdapter and posts the
 * picked group to the view model's selected-group event. The positive button fires the confirm
 * event before the base handling runs.
 */
package app.ui.groupdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrimex.view.Button;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.dialogs.BaseDialogFragment;

/**
 * The <code>SelectGroupDialogFragment</code> class represents a {@link BaseDialogFragment}
 * that will allow selection of a group entry.
 */
public final class SelectGroupDialogFragment extends BaseDialogFragment<SelectGroupViewModel> {

    /**
     * The {@link GroupAdapter}.
     */
    public GroupAdapter groupAdapter;

    @Nullable
    @Override
    public String getLogTag() {
        return "SelectGroupDialogFragment";
    }

    @Override
    public boolean shouldTrackScreen() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle bundle) {
        final MaterialAlertDialogBuilder builder = createDialogBuilder();

        // Passing this fragment as lifecycle owner stops the group observation when the fragment
        // is destroyed. The adapter must exist before any click, because the listener looks items
        // up through it.
        groupAdapter = new GroupAdapter(requireContext(), this);

        final DialogInterface.OnClickListener listener = new GroupItemClickListener(this);

        // The click listener's which argument is the adapter position, so the default entry added
        // first is position 0.
        builder.setAdapter(groupAdapter, listener);

        return builder.create();
    }

    @Override
    public void onButtonPressed(final Button button) {

        if (Button.POSITIVE.equals(button)) {
            viewModel.confirmEvent.call();
        }
        super.onButtonPressed(button);
    }
}
