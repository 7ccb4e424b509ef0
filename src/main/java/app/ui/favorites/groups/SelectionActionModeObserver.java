/*
 * Keeps the action mode in step with the published selection. A non-empty selection starts a mode
 * on the pager, using the callback that the resumed page left in the view model; an empty
 * selection finishes the current mode. The selection title is refreshed in both cases.
 */
package app.ui.favorites.groups;

import android.view.ActionMode;

import androidx.lifecycle.Observer;

import app.ui.helpers.ActivityHelper;
import com.dalrimex.appmanager.ui.application.favorites.FavoritesFragment;

import java.util.ArrayList;

public final class SelectionActionModeObserver implements Observer {

    public FavoritesFragment fragment;

    public SelectionActionModeObserver(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object arg0) {
        final FavoritesFragment fragment = this.fragment;
        ArrayList selection = (ArrayList) arg0;
        if (ActivityHelper.sizeOf(selection) > 0) {
            final ActionMode actionMode = fragment.favoritesViewModel.getActionMode();
            final ActionMode.Callback callback = fragment.favoritesViewModel.actionModeCallback;
            // A mode starts only when none is active and a page has registered its callback, so
            // repeated selection changes do not open a second mode.
            if (actionMode == null && callback != null) {
                fragment.binding.pager.startActionMode(callback);
            }
        } else {
            final ActionMode actionMode = fragment.favoritesViewModel.getActionMode();
            if (actionMode != null) {
                actionMode.finish();
            }
        }
        fragment.updateSelectionTitle();
    }
}
