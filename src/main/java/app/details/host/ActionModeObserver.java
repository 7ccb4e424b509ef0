/*
 * Mirrors each ActionMode change into the details fragment. It stores the mode in the main view
 * model, locks paging and tab input while a mode is active, and then refreshes the action menu.
 */
package app.details.host;

import android.view.ActionMode;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.details.ApplicationDetailsFragment;

/** Listens for ActionMode changes */
public final class ActionModeObserver implements Observer<ActionMode> {

    /** Application details fragment */
    public ApplicationDetailsFragment fragment;

    public ActionModeObserver(ApplicationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ActionMode actionMode) {
        fragment.mainViewModel.actionMode.setValue(actionMode);
        // A null mode means none is running, so swiping and tab taps work again.
        fragment.binding.pager.setUserInputEnabled(actionMode == null);
        fragment.binding.tabs.setUserInputEnabled(actionMode == null);
        fragment.updateActionMenu();
    }
}
