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
import app.shared.text.helpers.TextHelpers;

import app.list.selection.ItemDetailsLookup;
import b.u.b.ItemKeyProvider;
import b.u.b.SelectionTracker;
import b.u.b.StorageStrategy;
import b.u.b.a0;
import b.u.b.a_2;
import b.u.b.b0;
import b.u.b.b_2;
import b.u.b.c0;
import b.u.b.c_2;
import b.u.b.e0;
import b.u.b.e_2;
import b.u.b.f_2;
import b.u.b.g0;
import b.u.b.g_2;
import b.u.b.h_2;
import b.u.b.i0;
import b.u.b.i_2;
import b.u.b.j0;
import b.u.b.k;
import b.u.b.k0;
import b.u.b.l;
import b.u.b.l0;
import b.u.b.m;
import b.u.b.o;
import b.u.b.p;
import b.u.b.p0;
import b.u.b.q;
import b.u.b.r;
import b.u.b.r0;
import b.u.b.w;
import b.u.b.y;
import b.u.b.z;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A KeyedListAdapter whose items can be selected through a SelectionTracker.
 *
 * @param <T> Adapter Class datatype
 */
public abstract class SelectionListAdapter<T> extends KeyedListAdapter<T> {
    /**
     * Shared by every adapter that does not override getSelectionPredicate.
     */
    public static AllowAllPredicate defaultPredicate = new AllowAllPredicate();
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
            // Without a tracker, no holder counts as selected.
            return tracker != null && tracker.i(id);
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Keeps a selected row activated after it loses focus.
            view.setActivated(hasFocus || isItemSelected());
        }

        @Override
        public void bind(T item, int position) {
            this.itemView.setActivated(isItemSelected());
        }
    }

    public static class PositionKeyProvider extends ItemKeyProvider {
        public SelectionListAdapter<?> adapter;
        public PositionKeyProvider(SelectionListAdapter<?> adapter) {
            super(0);
            this.adapter = adapter;
        }

        /**
         * The key for a position is the adapter's item id, which is NO_ID when stable ids are off.
         */
        @Override
        public Object a(int position) { return this.adapter.getItemId(position); }
    }

    public static class HolderDetailsLookup extends ItemDetailsLookup<Long> {
        public RecyclerView recyclerView;
        public HolderDetailsLookup(RecyclerView rv) { this.recyclerView = rv; }

        @Override
        public ItemDetailsLookup.ItemDetails<Long> a(@NonNull MotionEvent e) {
            // Returns null when the touch is not over a SelectableViewHolder, so the event is not
            // treated as an item event.
            View v = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (v != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                if (holder instanceof SelectableViewHolder) {
                    SelectableViewHolder<?, ?> selectableHolder = (SelectableViewHolder<?, ?>) holder;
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
        public int a() {
            // Resolves the position from the key on every call. Gives -1 once the item is gone or
            // when stable ids are off.
            return this.adapter.getPositionForId(this.key);
        }

        @Override
        public Object b() {
            return this.key;
        }
    }

    public class ItemSelectionPredicate extends SelectionTracker.SelectionPredicate<Long> {
        public boolean selectable;
        public ItemSelectionPredicate(boolean selectable) {
            this.selectable = selectable;
        }

        @Override
        public boolean canSetStateAtPosition(int i, boolean b) {
            // Both checks require the item to exist in this adapter and the selectable flag to be
            // set.
            return SelectionListAdapter.this.getItem(i) != null && selectable;
        }

        @Override
        public boolean canSetStateForKey(@NonNull Long aLong, boolean b) {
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
            h_2 impl = (h_2) tracker;
            // Nothing is written for an empty selection. restoreSelection then finds no bundle and
            // leaves the tracker as it is.
            if (!impl.a.isEmpty()) {
                // restoreSelection builds the same key string, so the two must stay in step.
                String key = TextHelpers.startBuilder("androidx.recyclerview.selection:")
                        .append(impl.i).toString();
                StorageStrategy storage = impl.e;
                g0 selection = impl.a;
                Bundle state = new Bundle();
                state.putString("androidx.recyclerview.selection.type", storage.a.getCanonicalName());
                long[] entries = new long[selection.size()];
                int index = 0;
                Iterator iterator = selection.iterator();
                while (iterator.hasNext()) {
                    // Keys are stored as unboxed long values, in the order the selection iterates
                    // them.
                    entries[index] = (Long) iterator.next();
                    index++;
                }
                state.putLongArray("androidx.recyclerview.selection.entries", entries);
                outState.putBundle(key, state);
            }
        }
    }

    public void restoreSelection(Bundle savedInstanceState) {
        final SelectionTracker<Long> tracker = this.tracker;
        if (tracker != null) {
            h_2 impl = (h_2) tracker;
            if (savedInstanceState != null) {
                Bundle state = savedInstanceState.getBundle(
                        TextHelpers.startBuilder("androidx.recyclerview.selection:").append(impl.i).toString());
                if (state != null) {
                    StorageStrategy storage = impl.e;
                    g0 restored = null;
                    String type = state.getString("androidx.recyclerview.selection.type", null);
                    // State saved under a different storage type is ignored.
                    if (type != null && type.equals(storage.a.getCanonicalName())) {
                        long[] entries = state.getLongArray("androidx.recyclerview.selection.entries");
                        if (entries != null) {
                            restored = new g0<>();
                            for (long entry : entries) {
                                restored.b.add(entry);
                            }
                        }
                    }
                    // A missing or empty entries array changes nothing and notifies no observer.
                    if (restored != null && !restored.isEmpty()) {
                        b.i.b.h_2.e(true);
                        for (Object key : restored.b) {
                            if (impl.k(key, true) && impl.a.add(key)) {
                                impl.q(key, true);
                            }
                        }
                        // Notify the observers, last registered first
                        int index = impl.b_4.size();
                        while (--index >= 0) {
                            ((SelectionTracker.SelectionObserver) impl.b_4.get(index)).e();
                        }
                    }
                }
            }
        }
    }

    public void addObserver(SelectionTracker.SelectionObserver<Long> observer) {
        // Throws IllegalStateException if setupSelection has not run yet.
        SelectionTracker<Long> localTracker = this.requireTracker();
        localTracker.addObserver(observer);
    }

    /**
     * A null item is ignored, and so is any call made before setupSelection.
     */
    public void deselect(T item) {
        if (item == null) { return; }
        final long id = this.getItemKey(item);
        this.deselectId(id);
    }

    public void deselectId(long itemId) {
        final SelectionTracker<Long> tracker = this.tracker;
        if (tracker == null) { return; }
        tracker.j(itemId);
    }

    public abstract SelectableViewHolder<T, ? extends SelectionListAdapter<T>> createSelectableViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createSelectableViewHolder(parent, viewType);
    }

    public ArrayList<T> getSelectedItems() {
        final SelectionTracker<Long> tracker = this.tracker;
        if (tracker == null) { return new ArrayList<>(); }

        // Returns a new list in selection order, or an empty one when no tracker exists. Without
        // stable ids every lookup misses, so the result is empty and every selected id is treated
        // as missing.
        synchronized (this.lock) {
            final ArrayList<Long> missingIds = new ArrayList<>();
            final ArrayList<T> selected = new ArrayList<>();
            final Set<Long> selectedIds = new LinkedHashSet<>();
            final Set<Long> provisionalIds = new LinkedHashSet<>();
            g0 currentSelection = ((h_2) tracker).a;
            selectedIds.clear();
            // The scan iterates over this copy, so the tracker calls made after it cannot disturb
            // the iteration.
            selectedIds.addAll(currentSelection.b);
            provisionalIds.clear();
            provisionalIds.addAll(currentSelection.c);
            for (Long id : selectedIds) {
                if (id == null) { continue; }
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
                tracker.f(id);
            }

            return selected;
        }
    }

    @NonNull
    public SelectionTracker.SelectionPredicate<Long> getSelectionPredicate() {
        return defaultPredicate;
    }

    public void setupSelection(final String id, @NonNull RecyclerView rv) {
        // Runs only once per adapter. Later calls are ignored while a tracker exists, even with
        // another id or RecyclerView.
        if (this.tracker == null) {
            PositionKeyProvider provider = new PositionKeyProvider(this);
            HolderDetailsLookup detailsLookup = new HolderDetailsLookup(rv);
            StorageStrategy.a_2 storageStrategy = new StorageStrategy.a_2();
            SelectionTracker.Builder builder = new SelectionTracker.Builder<>(
                    id,
                    rv,
                    provider,
                    detailsLookup,
                    storageStrategy);
            SelectionTracker.SelectionPredicate<Long> predicate = getSelectionPredicate();
            b.i.b.h_2.e(predicate != null);
            builder.f = predicate;

            // Build the tracker and wire its listeners to the RecyclerView
            h_2 newTracker = new h_2<>(builder.d, builder.h, predicate, builder.e);
            RecyclerView.Adapter adapter = builder.b_4;
            ItemKeyProvider builderKeyProvider = builder.h;
            c_2 recyclerHost = new c_2(builder.a);
            new l<>(newTracker, builderKeyProvider, adapter, recyclerHost);
            adapter.registerAdapterDataObserver(newTracker.g);
            r0 scroller = new r0(new r0.a_2(builder.a));
            q gestureRouter = new q<>();
            GestureDetector detector = new GestureDetector(builder.c, gestureRouter);
            r itemTouchHandler = new r(newTracker, builder.f, new r.a_2(builder.a), scroller, builder.g);
            m touchRouter = new m();
            p gestureTouchListener = new p(detector);
            m extraTouchRouter = new m();
            k eventTracker = new k();
            i_2 eventTrackerListener = new i_2(eventTracker);
            extraTouchRouter.f(1, eventTrackerListener);
            builder.a.addOnItemTouchListener(touchRouter);
            builder.a.addOnItemTouchListener(gestureTouchListener);
            builder.a.addOnItemTouchListener(extraTouchRouter);
            e0 resetGroup = new e0<>();
            newTracker.addObserver(resetGroup.c);
            touchRouter.f(0, resetGroup.b);
            resetGroup.a.add(newTracker);
            resetGroup.a.add(builder.g.b);
            resetGroup.a.add(itemTouchHandler);
            resetGroup.a.add(gestureTouchListener);
            resetGroup.a.add(touchRouter);
            resetGroup.a.add(extraTouchRouter);
            resetGroup.a.add(eventTracker);
            resetGroup.a.add(eventTrackerListener);

            // Fall back to default listeners where none were set
            z itemListener = builder.l;
            if (itemListener == null) {
                itemListener = new i0(builder);
            }
            builder.l = itemListener;
            a0 dragListener = builder.k;
            if (dragListener == null) {
                dragListener = new j0(builder);
            }
            builder.k = dragListener;
            y contextListener = builder.m;
            if (contextListener == null) {
                contextListener = new k0(builder);
            }
            builder.m = contextListener;

            p0 primaryHandler = new p0<>(newTracker, builder.h, builder.i, builder.f,
                    new a_2(itemTouchHandler), builder.l, builder.k, builder.j,
                    new l0(builder), new b_2(eventTracker));
            for (int toolType : builder.p) {
                gestureRouter.a.b(toolType, primaryHandler);
                touchRouter.f(toolType, itemTouchHandler);
            }
            w secondaryHandler = new w<>(newTracker, builder.h, builder.i, builder.m, builder.k, builder.j);
            for (int toolType : builder.q) {
                gestureRouter.a.b(toolType, secondaryHandler);
            }
            f_2 multiSelectHelper = null;
            // The multi-select helper is built only when this check passes and the predicate
            // allows multiple selection. Otherwise null is passed on below.
            if (builder.h.b(0) && builder.f.canSelectMultiple()) {
                ItemKeyProvider multiSelectKeyProvider = builder.h;
                e_2 overlay = builder.n;
                o delegate = builder.j;
                b0 monitor = builder.g;
                g_2 multiSelectHost = new g_2<>(builder.a, builder.o, multiSelectKeyProvider, builder.f);
                multiSelectHelper = new f_2<>(multiSelectHost, scroller, multiSelectKeyProvider, newTracker,
                        overlay, delegate, monitor);
                resetGroup.a.add(multiSelectHelper);
            }
            touchRouter.f(3, new c0(builder.i, builder.l, multiSelectHelper));
            // Assigned last, so tracker stays null until all listeners are wired.
            this.tracker = newTracker;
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
        // A null item is ignored, and so is any call made before setupSelection.
        if (item == null) {
            return;
        }

        final long id = this.getItemKey(item);
        final SelectionTracker<Long> localTracker = this.tracker;
        if (localTracker != null) {
            localTracker.f(id);
        }
    }
}
