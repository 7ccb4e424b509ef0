/*
 * Adds multi-item selection to KeyedListAdapter through a SelectionTracker keyed by the adapter's
 * item ids. setupSelection wires a key provider that maps positions to ids and back through the
 * adapter, plus a lookup that finds the selectable holder under a touch. Until it runs, tracker is
 * null: saveSelection, restoreSelection, selectId and select do nothing, getSelectedItems returns
 * an empty list, and addObserver and requireTracker throw. Keys come from getItemId, so without
 * stable ids no item resolves. Selectable rows show themselves activated when focused or selected,
 * and getSelectedItems turns ids back into items while deselecting ids whose items are gone.
 */
package app.list.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.list.adapter.KeyedListAdapter;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A KeyedListAdapter whose items can be selected through a SelectionTracker.
 *
 * @param <T> Adapter Class datatype
 */
public abstract class SelectionListAdapter<T> extends KeyedListAdapter<T> {
    /**
     * Shared by every adapter that keeps the default getSelectionPredicate; it allows every state
     * change.
     */
    public static AllowAllPredicate defaultPredicate = new AllowAllPredicate();
    /**
     * Null until setupSelection runs.
     */
    public SelectionTracker<Long> tracker;

    public static abstract class SelectableViewHolder<T, A extends SelectionListAdapter<T>>
            extends KeyedViewHolder<T, A> {
        public SelectableViewHolder(A adapter, @NonNull View itemView, boolean setupImmediate) {
            super(adapter, itemView, setupImmediate);
        }

        public boolean isItemSelected() {
            final A adapter = this.adapter;
            final long id = this.getItemId();
            final SelectionTracker<Long> tracker = adapter.tracker;
            // A null tracker counts as nothing selected.
            return tracker != null && tracker.isSelected(id);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Focus or selection keeps the row activated, so a selected row keeps its highlight
            // after losing focus.
            view.setActivated(hasFocus || isItemSelected());
        }

        @Override
        public void bind(T item, int position) {
            // Recycled rows take their activated state from the selection on each bind, so a row
            // reused for an unselected item loses an old highlight.
            this.itemView.setActivated(isItemSelected());
        }
    }

    public static class PositionKeyProvider extends ItemKeyProvider {
        public SelectionListAdapter<?> adapter;
        public PositionKeyProvider(SelectionListAdapter<?> adapter) {
            // SCOPE_MAPPED lets the tracker ask for the key of any position, not only of rows
            // currently attached.
            super(SCOPE_MAPPED);
            this.adapter = adapter;
        }

        @Override
        public Object getKey(int position) { return this.adapter.getItemId(position); }

        @Override
        public int getPosition(@NonNull Object key) { return this.adapter.getPositionForId((Long) key); }
    }

    public static class HolderDetailsLookup extends ItemDetailsLookup<Long> {
        public RecyclerView recyclerView;
        public HolderDetailsLookup(RecyclerView rv) { this.recyclerView = rv; }

        @Override
        public ItemDetailsLookup.ItemDetails<Long> getItemDetails(@NonNull MotionEvent e) {
            // Returns null when the touch is not over a row or the row is not selectable, so the
            // tracker ignores that event.
            View v = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (v != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                if (holder instanceof SelectableViewHolder) {
                    SelectableViewHolder<?, ?> selectableHolder = (SelectableViewHolder<?, ?>) holder;
                    // The details keep only the key and compute the position on demand, so they
                    // stay correct if the row moves.
                    return new SelectionItemDetails(selectableHolder.getItemId(), (SelectionListAdapter) selectableHolder.adapter);
                }
            }
            return null;
        }
    }

    public static class SelectionItemDetails<T, A extends SelectionListAdapter<T>>
            extends ItemDetailsLookup.ItemDetails {
        public A adapter;
        public long key;
        public SelectionItemDetails(long key, A adapter) {
            this.adapter = adapter;
            this.key = key;
        }

        @Override
        public int getPosition() {
            return this.adapter.getPositionForId(this.key);
        }

        @Override
        public Object getSelectionKey() {
            return this.key;
        }
    }

    /**
     * Inner class, so it checks this adapter's current items; it allows a change only for
     * positions or keys that resolve to an item, and only when selectable is true.
     */
    public class ItemSelectionPredicate extends SelectionTracker.SelectionPredicate<Long> {
        public boolean selectable;
        public ItemSelectionPredicate(boolean selectable) {
            this.selectable = selectable;
        }

        @Override
        public boolean canSetStateAtPosition(int i, boolean b) {
            // Out-of-range positions resolve to null and are refused.
            return SelectionListAdapter.this.getItem(i) != null && selectable;
        }

        @Override
        public boolean canSetStateForKey(@NonNull Long aLong, boolean b) {
            // Keys resolve through idMap, so without stable ids every key is refused.
            return SelectionListAdapter.this.getItemById(aLong) != null && selectable;
        }

        @Override
        public boolean canSelectMultiple() { return true; }
    }

    public static class AllowAllPredicate extends SelectionTracker.SelectionPredicate<Long> {
        @Override
        public boolean canSelectMultiple() { return true; }

        @Override
        public boolean canSetStateAtPosition(int position, boolean nextState) { return true; }

        @Override
        public boolean canSetStateForKey(@NonNull Long key, boolean nextState) { return true; }
    }

    public void saveSelection(Bundle outState) {
        final SelectionTracker<Long> tracker = this.tracker;
        if (tracker != null) {
            // Saved under the id given to setupSelection, so lists sharing one Bundle need
            // different ids.
            tracker.onSaveInstanceState(outState);
        }
    }

    public void restoreSelection(Bundle savedInstanceState) {
        final SelectionTracker<Long> tracker = this.tracker;
        if (tracker != null) {
            // A missing or empty saved selection changes nothing and notifies no observer; otherwise
            // the observers get onSelectionRestored.
            tracker.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void addObserver(SelectionTracker.SelectionObserver<Long> observer) {
        // Throws IllegalStateException before setupSelection, unlike selectId and select, which
        // ignore the call.
        SelectionTracker<Long> localTracker = this.requireTracker();
        localTracker.addObserver(observer);
    }

    /**
     * Any call made before setupSelection is ignored.
     */
    public void selectId(long itemId) {
        final SelectionTracker<Long> tracker = this.tracker;
        if (tracker == null) { return; }
        tracker.select(itemId);
    }

    /**
     * Holders must be SelectableViewHolder, which is what lets HolderDetailsLookup find touches on
     * them.
     */
    public abstract SelectableViewHolder<T, ? extends SelectionListAdapter<T>> createSelectableViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createSelectableViewHolder(parent, viewType);
    }

    public ArrayList<T> getSelectedItems() {
        final SelectionTracker<Long> tracker = this.tracker;
        if (tracker == null) { return new ArrayList<>(); }

        synchronized (this.lock) {
            final ArrayList<Long> missingIds = new ArrayList<>();
            final ArrayList<T> selected = new ArrayList<>();
            // The LinkedHashSet keeps the tracker's iteration order, so items come back in that
            // order.
            final Set<Long> selectedIds = new LinkedHashSet<>();
            final Set<Long> provisionalIds = new LinkedHashSet<>();
            Selection<Long> currentSelection = tracker.getSelection();
            selectedIds.clear();
            // Ids are copied first so the deselect calls below don't alter the selection being
            // iterated.
            for (Long key : currentSelection) selectedIds.add(key);
            provisionalIds.clear();
            for (Long id : selectedIds) {
                if (id == null) { continue; }
                // Example: with ids 5 and 9 selected and only 5 still in the list, the item for 5
                // is returned and 9 is deselected below.
                T item = this.getItemById(id);
                if (item == null) {
                    missingIds.add(id);
                } else {
                    selected.add(item);
                }
            }

            // Ids that no longer have a matching item
            for (Long id : missingIds) {
                if (id == null) { continue; }
                // Deselecting notifies the tracker's observers, so this getter can trigger
                // selection callbacks.
                tracker.deselect(id);
            }

            return selected;
        }
    }

    @NonNull
    public SelectionTracker.SelectionPredicate<Long> getSelectionPredicate() {
        // Override to restrict selection, for example with ItemSelectionPredicate; it is read
        // once, when setupSelection builds the tracker.
        return defaultPredicate;
    }

    public void setupSelection(final String id, @NonNull RecyclerView rv) {
        // Later calls, even with another id or RecyclerView, keep the first tracker.
        if (this.tracker == null) {
            PositionKeyProvider provider = new PositionKeyProvider(this);
            HolderDetailsLookup detailsLookup = new HolderDetailsLookup(rv);
            // Long storage matches the Long keys from getItemId and lets the selection be saved in
            // a Bundle.
            StorageStrategy<Long> storageStrategy = StorageStrategy.createLongStorage();
            SelectionTracker.Builder<Long> builder = new SelectionTracker.Builder<>(
                    id,
                    rv,
                    provider,
                    detailsLookup,
                    storageStrategy);
            SelectionTracker.SelectionPredicate<Long> predicate = getSelectionPredicate();
            // Build the tracker and wire its listeners to the RecyclerView. Assigned last, so
            // tracker stays null until all listeners are wired.
            this.tracker = builder.withSelectionPredicate(predicate).build();
        }
    }

    @NonNull
    public final SelectionTracker<Long> requireTracker() {
        SelectionTracker<Long> local = this.tracker;
        if (local == null) {
            throw new IllegalStateException("SelectionTracker is not initialized");
        }

        return local;
    }

    public void select(@Nullable T item) {
        if (item == null) {
            return;
        }

        // The key is taken from the item itself rather than found in the current list.
        final long id = this.getItemKey(item);
        final SelectionTracker<Long> localTracker = this.tracker;
        if (localTracker != null) {
            localTracker.select(id);
        }
    }
}
