// Stand-in for androidx.recyclerview:recyclerview-selection (no registry serves any version):
// androidx.recyclerview.selection.SelectionTracker with the members the app calls, written from its callers.
package androidx.recyclerview.selection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Holds the selected keys of a RecyclerView, tells observers of each change and saves/restores them. */
public abstract class SelectionTracker<K>
{
    public abstract void addObserver(@NonNull SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    @NonNull
    public abstract Selection<K> getSelection();

    public abstract void copySelection(@NonNull MutableSelection<K> dest);

    public abstract boolean isSelected(@Nullable K key);

    public abstract boolean clearSelection();

    public abstract boolean setItemsSelected(@NonNull Iterable<K> keys, boolean selected);

    public abstract boolean select(@NonNull K key);

    public abstract boolean deselect(@NonNull K key);

    public abstract void onSaveInstanceState(@NonNull Bundle state);

    public abstract void onRestoreInstanceState(@Nullable Bundle state);

    /** Hears selection changes; every callback does nothing unless overridden. */
    public abstract static class SelectionObserver<K>
    {
        public void onItemStateChanged(@NonNull K key, boolean selected) {}

        public void onSelectionRefresh() {}

        public void onSelectionChanged() {}

        public void onSelectionRestored() {}
    }

    /** Decides which keys/positions may change state and whether several may be selected at once. */
    public abstract static class SelectionPredicate<K>
    {
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Builds a tracker and attaches its touch handling (long press selects, tap toggles while a selection exists). */
    public static final class Builder<K>
    {
        private final String mSelectionId;
        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private final StorageStrategy<K> mStorage;
        private SelectionPredicate<K> mSelectionPredicate = new SelectionPredicate<K>()
        {
            @Override
            public boolean canSetStateForKey(@NonNull K key, boolean nextState) { return true; }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) { return true; }

            @Override
            public boolean canSelectMultiple() { return true; }
        };

        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView, @NonNull ItemKeyProvider<K> keyProvider,
                @NonNull ItemDetailsLookup<K> detailsLookup, @NonNull StorageStrategy<K> storageStrategy)
        {
            if (selectionId == null || selectionId.trim().isEmpty() || recyclerView == null || keyProvider == null
                    || detailsLookup == null || storageStrategy == null)
            {
                throw new IllegalArgumentException("Builder arguments must not be null or empty");
            }
            mSelectionId = selectionId;
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
            mStorage = storageStrategy;
        }

        @NonNull
        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate)
        {
            if (predicate == null)
            {
                throw new IllegalArgumentException("predicate must not be null");
            }
            mSelectionPredicate = predicate;
            return this;
        }

        @NonNull
        public SelectionTracker<K> build()
        {
            final DefaultSelectionTracker<K> tracker = new DefaultSelectionTracker<>(mSelectionId, mRecyclerView, mKeyProvider,
                    mSelectionPredicate, mStorage);
            // Only this one touch listener is installed here, whereas the library's build also
            // sets up gesture selection, pointer drags and band selection.
            mRecyclerView.addOnItemTouchListener(new DefaultSelectionTracker.TouchHandler<>(tracker, mRecyclerView, mDetailsLookup,
                    mSelectionPredicate));
            return tracker;
        }
    }
}
