// Stand-in for androidx.recyclerview:recyclerview-selection (no registry serves any version):
// the tracker that SelectionTracker.Builder.build() returns, plus its touch handling, written from the callers.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Keeps the selected keys, asks the predicate before each change and tells observers (last added first). */
final class DefaultSelectionTracker<K> extends SelectionTracker<K>
{
    /** Payload of the item change sent to the adapter when an item's selection state changes. */
    static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    private final MutableSelection<K> mSelection = new MutableSelection<>();
    private final List<SelectionObserver<K>> mObservers = new ArrayList<>();
    private final String mSelectionId;
    private final RecyclerView mRecyclerView;
    private final ItemKeyProvider<K> mKeyProvider;
    private final SelectionPredicate<K> mPredicate;
    private final StorageStrategy<K> mStorage;

    DefaultSelectionTracker(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
            SelectionPredicate<K> predicate, StorageStrategy<K> storage)
    {
        mSelectionId = selectionId;
        mRecyclerView = recyclerView;
        mKeyProvider = keyProvider;
        mPredicate = predicate;
        mStorage = storage;
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null)
        {
            // In this stub a full data change only calls onSelectionRefresh; the library's tracker
            // also drops selected keys that its key provider can no longer place or that the
            // predicate no longer allows.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
            {
                @Override
                public void onChanged()
                {
                    for (int i = mObservers.size() - 1; i >= 0; i--)
                    {
                        mObservers.get(i).onSelectionRefresh();
                    }
                }
            });
        }
    }

    @Override
    public void addObserver(@NonNull SelectionObserver<K> observer)
    {
        mObservers.add(observer);
    }

    @Override
    public boolean hasSelection()
    {
        return !mSelection.isEmpty();
    }

    @NonNull
    @Override
    public Selection<K> getSelection()
    {
        return mSelection;
    }

    @Override
    public void copySelection(@NonNull MutableSelection<K> dest)
    {
        dest.copyFrom(mSelection);
    }

    @Override
    public boolean isSelected(@Nullable K key)
    {
        return mSelection.contains(key);
    }

    @Override
    public boolean clearSelection()
    {
        if (mSelection.isEmpty())
        {
            return false;
        }
        clearItems(null);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean setItemsSelected(@NonNull Iterable<K> keys, boolean selected)
    {
        boolean changed = false;
        for (K key : keys)
        {
            changed |= selected ? selectItem(key) : deselectItem(key);
        }
        if (changed)
        {
            notifySelectionChanged();
        }
        return changed;
    }

    @Override
    public boolean select(@NonNull K key)
    {
        if (!selectItem(key))
        {
            return false;
        }
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(@NonNull K key)
    {
        if (!deselectItem(key))
        {
            return false;
        }
        notifySelectionChanged();
        return true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle state)
    {
        if (!mSelection.isEmpty())
        {
            state.putBundle(stateKey(), mStorage.asBundle(mSelection));
        }
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle state)
    {
        final Bundle saved = state == null ? null : state.getBundle(stateKey());
        final Selection<K> restored = saved == null ? null : mStorage.asSelection(saved);
        if (restored == null || restored.isEmpty())
        {
            return;
        }
        for (K key : restored)
        {
            if (mPredicate.canSetStateForKey(key, true) && mSelection.add(key))
            {
                notifyItemStateChanged(key, true);
            }
        }
        for (int i = mObservers.size() - 1; i >= 0; i--)
        {
            mObservers.get(i).onSelectionRestored();
        }
    }

    private String stateKey()
    {
        return "androidx.recyclerview.selection:" + mSelectionId;
    }

    /** Adds one key without the change notice; a single-select predicate drops the other keys first. */
    private boolean selectItem(K key)
    {
        // A null key is simply refused here, whereas the library's select and deselect reject a
        // null key with an IllegalArgumentException.
        if (key == null || mSelection.contains(key) || !mPredicate.canSetStateForKey(key, true))
        {
            return false;
        }
        if (!mPredicate.canSelectMultiple())
        {
            clearItems(key);
        }
        mSelection.add(key);
        notifyItemStateChanged(key, true);
        return true;
    }

    private boolean deselectItem(K key)
    {
        if (key == null || !mSelection.contains(key) || !mPredicate.canSetStateForKey(key, false))
        {
            return false;
        }
        mSelection.remove(key);
        notifyItemStateChanged(key, false);
        return true;
    }

    /** Removes every key except keep, telling observers of each. */
    private void clearItems(@Nullable K keep)
    {
        for (K key : new ArrayList<>(mSelection.mSelection))
        {
            if (!key.equals(keep))
            {
                mSelection.remove(key);
                notifyItemStateChanged(key, false);
            }
        }
    }

    private void notifyItemStateChanged(K key, boolean selected)
    {
        for (int i = mObservers.size() - 1; i >= 0; i--)
        {
            mObservers.get(i).onItemStateChanged(key, selected);
        }
        final RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (adapter == null)
        {
            return;
        }
        // When the key provider returns NO_POSITION, this stub scans every adapter position for
        // the key, while the library's tracker uses only the provider's answer and then skips the
        // rebind.
        int position = mKeyProvider.getPosition(key);
        for (int i = 0; position == RecyclerView.NO_POSITION && i < adapter.getItemCount(); i++)
        {
            if (key.equals(mKeyProvider.getKey(i)))
            {
                position = i;
            }
        }
        if (position != RecyclerView.NO_POSITION)
        {
            final int changed = position;
            final Runnable rebind = () -> adapter.notifyItemChanged(changed, SELECTION_CHANGED_MARKER);
            if (mRecyclerView.isComputingLayout())
            {
                mRecyclerView.post(rebind);
            }
            else
            {
                rebind.run();
            }
        }
    }

    private void notifySelectionChanged()
    {
        for (int i = mObservers.size() - 1; i >= 0; i--)
        {
            mObservers.get(i).onSelectionChanged();
        }
    }

    /**
     * Touch handling attached by Builder.build(): a long press on an item selects it; while a selection
     * exists a tap toggles the item under it. A gesture used for selection is kept from the item's own
     * click listener.
     */
    static final class TouchHandler<K> extends GestureDetector.SimpleOnGestureListener implements RecyclerView.OnItemTouchListener
    {
        private final SelectionTracker<K> mTracker;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private final SelectionPredicate<K> mPredicate;
        private final GestureDetector mDetector;
        private boolean mConsumed;

        TouchHandler(SelectionTracker<K> tracker, RecyclerView recyclerView, ItemDetailsLookup<K> detailsLookup,
                SelectionPredicate<K> predicate)
        {
            mTracker = tracker;
            mDetailsLookup = detailsLookup;
            mPredicate = predicate;
            mDetector = new GestureDetector(recyclerView.getContext(), this);
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e)
        {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
            {
                mConsumed = false;
            }
            mDetector.onTouchEvent(e);
            return mConsumed && e.getActionMasked() == MotionEvent.ACTION_UP;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {}

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

        @Override
        public void onLongPress(@NonNull MotionEvent e)
        {
            final ItemDetailsLookup.ItemDetails<K> item = mDetailsLookup.getItemDetails(e);
            if (item != null && item.hasSelectionKey() && mPredicate.canSetStateAtPosition(item.getPosition(), true))
            {
                mTracker.select(item.getSelectionKey());
                mConsumed = true;
            }
        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e)
        {
            final ItemDetailsLookup.ItemDetails<K> item = mTracker.hasSelection() ? mDetailsLookup.getItemDetails(e) : null;
            if (item == null || !item.hasSelectionKey())
            {
                return false;
            }
            final K key = item.getSelectionKey();
            final boolean select = !mTracker.isSelected(key);
            if (mPredicate.canSetStateAtPosition(item.getPosition(), select))
            {
                mConsumed = select ? mTracker.select(key) : mTracker.deselect(key);
            }
            return mConsumed;
        }
    }
}
