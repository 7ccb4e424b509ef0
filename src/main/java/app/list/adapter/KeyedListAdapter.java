/*
 * Backs a RecyclerView with a list of items guarded by a lock and, when stable ids are on, a map
 * from each item's key to that item, so callers can look items up by position or by key. setItems
 * replaces both under the lock and then redraws everything. The read methods take the same lock
 * and return null, NO_ID or -1 for positions or keys outside the data. The nested view holder
 * registers itself on its row, sends clicks to the adapter's click listener, and on a long click
 * over a recorded Disable or Enable entry opens a yes/no dialog offering the opposite operation.
 */
package app.list.adapter;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.history.HistoryFragment;

import app.data.HistoryEntry;
import app.model.entry.ComponentOperation;
import app.ui.history.ConfirmOperationObserver;
import app.dialogs.ViewModels;
import app.ui.dialog.alert.AlertViewModel;
import app.resources.ResourceUtils;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;

public abstract class KeyedListAdapter<T> extends RecyclerView.Adapter {
    /**
     * Guards items and idMap; setItems and every read in this adapter synchronize on it, so a
     * reader never sees the list and the key map out of step.
     */
    public final Object lock = new Object();
    /**
     * Maps getItemKey(item) to the item and is filled only when hasStableIds() is true; two items
     * with the same key leave only the later one, since put overwrites.
     */
    public final LongSparseArray<T> idMap = new LongSparseArray<>();
    /**
     * Null until setItems first runs; until then getItemCount reports 0 and getItem returns null.
     */
    @Nullable public ArrayList<T> items;
    @Nullable public OnItemClickListener itemClickListener;
    @Nullable public OnItemLongClickListener itemLongClickListener;

    public static abstract class KeyedViewHolder<T, A extends KeyedListAdapter<T>>
            extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener, View.OnFocusChangeListener {
        /**
         * The owning adapter, read on each click, so a listener set after the holder was made is
         * still used.
         */
        public A adapter;
        public View itemView;
        /**
         * With setupImmediate true, setupViews runs once here; onBindViewHolder also calls it
         * before every bind.
         */
        public KeyedViewHolder(A adapter, @NonNull View itemView, boolean setupImmediate) {
            super(itemView);
            this.adapter = adapter;
            this.itemView = itemView;
            // Registering this holder on the row is what routes the row's click, focus and
            // long-click events to the methods below.
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnLongClickListener(this);
            // Should be done for every view holder
            ButterKnife.bind(this, itemView);

            if (setupImmediate) {
                setupViews();
            }
        }

        @Override
        public void onClick(View view) {
            // Position and id are read at click time, so a row that has moved reports where it is
            // now; the id is NO_ID unless stable ids are on.
            int position = this.getAdapterPosition();
            long id = this.getItemId();
            A adapter = this.adapter;
            OnItemClickListener itemClickListener = adapter.itemClickListener;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, id);
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Keeps the row activated exactly while it holds focus.
            itemView.setActivated(hasFocus);
            this.getAdapterPosition();
        }

        /** NB: _initial_ bind should always be called after setupViews(). */
        public abstract void setupViews();

        /** NB: setupViews() should always be called before initial bind(). */
        public abstract void bind(T item, int position);

        public Context getContext() { return itemView.getContext(); }

        @Override
        public final boolean onLongClick(View view) {
            A adapter = this.adapter;
            int position = this.getAdapterPosition();
            OnItemLongClickListener longClickListener = adapter.itemLongClickListener;
            // With no long-click listener the method returns false and the event is left
            // unhandled.
            if (longClickListener != null) {
                // The listener is used as the history screen itself: its activity supplies strings
                // and the view model, and its adapter supplies the entry at this position.
                HistoryFragment fragment = (HistoryFragment) longClickListener;
                FragmentActivity activity = fragment.requireActivity();
                HistoryEntry entry = fragment.adapter.getItem(position);
                boolean handled;
                // A position outside the data gives a null entry, and the long click is reported
                // unhandled.
                if (entry != null) {
                    Operation operation = Operation.Disable;
                    // Only Disable and Enable entries get a dialog; any other operation returns
                    // false. Example: a Disable entry proposes Enable, while an Enable entry keeps
                    // the initial Disable.
                    if (operation.equals(entry.operation) || Operation.Enable.equals(entry.operation)) {
                        // Offer the opposite of the recorded operation
                        if (operation.equals(entry.operation)) {
                            operation = Operation.Enable;
                        }
                        // The proposed operation is set on the new ComponentOperation, not on the
                        // entry.
                        ComponentOperation componentOperation = new ComponentOperation(entry);
                        componentOperation.operation = operation;
                        String yes = ResourceUtils.getString(activity, R.string.yes);
                        String no = ResourceUtils.getString(activity, R.string.no);
                        // The message is the operation's name and the target, formatted through
                        // key_value with a question mark added; an Application entry shows its
                        // package name, other component types show the component name.
                        String message = CommonUtils.getFormattedString(activity, R.string.key_value,
                                componentOperation.operation.getName(activity),
                                ComponentType.Application.equals(componentOperation.componentType)
                                        ? componentOperation.packageName
                                        : componentOperation.name) + "?";
                        // 18 is the request code shared by the view model and the dialog
                        AlertViewModel alert = ViewModels.getViewModel(activity, AlertViewModel.class, 18);
                        alert.destructive = false;
                        alert.style = 18;
                        alert.message = message;
                        alert.setNegativeLabel(no);
                        alert.setTitle(null);
                        alert.setPositiveLabel(yes);
                        alert.neutralButtonText = null;
                        // The observer is tied to the fragment's view lifecycle, so it stops
                        // receiving button clicks once that view is destroyed.
                        alert.buttonClicks.observe(fragment.getViewLifecycleOwner(),
                                new ConfirmOperationObserver(activity, componentOperation));
                        fragment.showDialog(CommonUtils.createDialogFragment(alert), true);
                        // Returning true consumes the long click, so the view does not also
                        // perform a plain click.
                        handled = true;
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                if (handled) {
                    return true;
                }
            }
            return false;
        }
    }

    @Nullable
    public T getItem(int position) {
        synchronized (this.lock) {
            ArrayList<T> listItems = this.items;
            // Bounds are checked under the lock; with 3 items, positions 0 to 2 return items while
            // -1 or 3 return null instead of throwing.
            return listItems == null || position < 0 || position >= listItems.size()
                    ? null
                    : listItems.get(position);
        }
    }

    @Nullable
    public T getItemById(long id) {
        // Without stable ids the map is never filled, so the lookup is skipped.
        if (!this.hasStableIds()) {
            return null;
        }

        synchronized (this.lock) {
            return this.idMap.get(id, null);
        }
    }

    @Override
    public int getItemCount() {
        synchronized (this.lock) {
            return this.items != null ? this.items.size() : 0;
        }
    }

    /**
     * Override to define unique keys (required if hasStableIds is true).
     * @param item item to query
     * @return unique key
     */
    public abstract long getItemKey(T item);

    /**
     * Returns the position of the specified item id
     *
     * @param id id of item
     * @return position of item, or -1 if item not found
     */
    public int getPositionForId(long id) {
        // Returns -1 when stable ids are off.
        if (!this.hasStableIds()) {
            return -1;
        }

        synchronized (this.lock) {
            T item = this.getItemById(id);
            // Resolves the key to an item, then finds it with indexOf, which compares with equals,
            // so of two equal items the first one's position is returned.
            return item != null ? this.items.indexOf(item) : -1;
        }
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView expects NO_ID from adapters without stable ids.
        if (!this.hasStableIds()) {
            return RecyclerView.NO_ID;
        }

        synchronized (this.lock) {
            final T item = this.getItem(position);
            // Out-of-range positions also yield NO_ID.
            return item != null ? this.getItemKey(item) : RecyclerView.NO_ID;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates must be a KeyedViewHolder. The item is null if the
        // position no longer falls inside the list.
        KeyedViewHolder<T, KeyedListAdapter<T>> viewHolder = (KeyedViewHolder<T, KeyedListAdapter<T>>) holder;
        T item = this.getItem(position);
        // setupViews runs before bind on every bind, the order that bind requires.
        viewHolder.setupViews();
        viewHolder.bind(item, position);
    }

    public void setItems(@Nullable Collection<T> items) {
        synchronized (this.lock) {
            // A null collection becomes an empty list, and any other collection is copied, so
            // later changes to the caller's collection don't reach the adapter.
            this.items = items == null
                    ? new ArrayList<>()
                    : new ArrayList<>(items);

            // Cleared before refilling so keys from the old list don't linger.
            this.idMap.clear();
            if (this.hasStableIds() && this.items != null) {
                final ArrayList<T> arrayList = this.items;
                for (T item : arrayList) {
                    this.idMap.put(this.getItemKey(item), item);
                }
            }

            // No per-item difference is computed, so every row is rebound.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        /**
         * Triggered when an item has been clicked
         *
         * @param position Position of the item clicked
         * @param id unique given id of the item clicked
         */
        void onItemClick(int position, long id);
    }

    /**
     * Declares no methods; a listener being set is what enables the dialog in onLongClick.
     */
    public interface OnItemLongClickListener {}
}
