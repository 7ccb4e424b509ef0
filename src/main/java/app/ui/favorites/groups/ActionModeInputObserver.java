/*
 * Reacts to each new ActionMode value by publishing it to the fragment's groups view model. It
 * turns pager swiping off while a mode is active and back on when the value is null, then
 * refreshes the selection title.
 */
package app.ui.favorites.groups;

import android.view.ActionMode;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.favorites.FavoritesFragment;

public final class ActionModeInputObserver implements Observer {

    public FavoritesFragment fragment;

    public ActionModeInputObserver(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg0) {
        final FavoritesFragment fragment = this.fragment;
        ActionMode mode = (ActionMode) arg0;
        fragment.groupsViewModel.actionMode.setValue(mode);
        fragment.binding.pager.setUserInputEnabled(mode == null);
        fragment.binding.pager.setUserInputEnabled(mode == null);
        fragment.updateSelectionTitle();
    }
}
