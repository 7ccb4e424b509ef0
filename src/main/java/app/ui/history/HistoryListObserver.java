/*
 * Pushes each new list of history entries into the fragment's adapter. When the list is empty, the
 * fragment's item touch helper is detached and then attached again to the same recycler view.
 */
package app.ui.history;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.history.HistoryFragment;

import app.data.HistoryEntry;
import app.ui.helpers.ActivityHelper;

import java.util.List;

public final class HistoryListObserver implements Observer {

    public HistoryFragment fragment;

    public HistoryListObserver(final HistoryFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object param) {
        final List<HistoryEntry> entries = (List<HistoryEntry>) param;

        fragment.adapter.setItems(entries);

        // If there are no items, detach and reattach the touch helper
        if (ActivityHelper.sizeOf(entries) <= 0) {
            fragment.itemTouchHelper.attachToRecyclerView(null);
            fragment.itemTouchHelper.attachToRecyclerView(fragment.binding.recyclerView.recyclerView);
        }
    }
}
