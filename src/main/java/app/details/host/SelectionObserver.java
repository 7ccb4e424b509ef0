/*
 * Keeps the ActionMode in step with the selected ids. A non-empty selection starts a mode on the
 * toolbar, an empty one finishes any running mode, and the fragment's action menu is refreshed in
 * either case.
 */
package app.details.host;

import android.view.ActionMode;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.details.ApplicationDetailsFragment;

import app.ui.helpers.ActivityHelper;

import java.util.ArrayList;

/** Starts or finishes the action mode as the selection changes */
public final class SelectionObserver implements Observer<ArrayList<?>> {

    /** Application details fragment */
    public ApplicationDetailsFragment fragment;

    public SelectionObserver(ApplicationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final ArrayList<?> selectedIds) {
        if (ActivityHelper.sizeOf(selectedIds) > 0) {
            ActionMode actionMode = fragment.viewModel.getActionMode();
            ActionMode.Callback actionModeCallback = fragment.viewModel.actionModeCallback;
            // A mode is started only when none is running and a callback has been stored, so
            // repeated selection changes do not stack modes.
            if (actionMode == null && actionModeCallback != null) {
                fragment.binding.toolbar.startActionMode(actionModeCallback);
            }
        } else {
            // The mode is read again here because this branch runs when nothing is selected.
            final ActionMode actionMode = fragment.viewModel.getActionMode();
            if (actionMode != null) {
                actionMode.finish();
            }
        }
        fragment.updateActionMenu();
    }
}
