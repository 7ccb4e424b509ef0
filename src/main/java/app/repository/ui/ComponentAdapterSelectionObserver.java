package app.repository.ui;

import androidx.annotation.Nullable;

import androidx.recyclerview.selection.SelectionTracker;

import app.model.entry.BaseEntry;

/**
 * Selection observer of a {@link ComponentAdapter}.
 * <p>
 * Records the item whose selection state changed in {@link ComponentAdapter#pendingPosition}, and clears it
 * once the selection becomes empty after having held more than one item.
 */
public class ComponentAdapterSelectionObserver<T extends BaseEntry<?>> extends SelectionTracker.SelectionObserver
{
    /**
     * The adapter whose selection is observed.
     */
    public final ComponentAdapter<T> adapter;

    /**
     * True if more than one item was selected after the last selection change.
     */
    public boolean multipleSelected = false;

    public ComponentAdapterSelectionObserver(final ComponentAdapter<T> adapter)
    {
        this.adapter = adapter;
        multipleSelected = false;
    }

    @Override
    public void onItemStateChanged(@Nullable final Object key, final boolean selected)
    {
        // Records the position of any item whose selection changes, whether it was selected or
        // deselected. The key is unboxed as a Long.
        adapter.pendingPosition = adapter.getPositionForId((Long) key);
    }

    @Override
    public void onSelectionChanged()
    {
        final int selectionCount = adapter.getSelectedItems().size();

        // When a selection of several items empties, no single row keeps a pending flip.
        if (selectionCount <= 0 && multipleSelected)
        {
            adapter.pendingPosition = -1;
        }

        // This is recomputed on every change, so it reflects only the count after the previous
        // change.
        multipleSelected = selectionCount > 1;
    }
}
