package com.dalrimex.recyclerview.widgets;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.AdapterDataObserver} instance that updates the visibility of the empty view of
 * a {@link EmptyRecyclerView} whenever the adapter dataset changes
 */
public class EmptyDataObserver extends RecyclerView.AdapterDataObserver
{
    /**
     * The {@link EmptyRecyclerView} that owns this observer
     */
    private final EmptyRecyclerView owner;

    /**
     * Constructor for the observer
     *
     * @param recyclerView The {@link EmptyRecyclerView} that owns this observer
     */
    public EmptyDataObserver(EmptyRecyclerView recyclerView)
    {
        // The view holds this observer and the observer holds the view, so the two are reachable
        // together.
        this.owner = recyclerView;
    }

    /**
     * The whole-dataset callback and the item insert and remove callbacks update the empty state.
     */
    @Override
    public void onChanged()
    {
        // Adapter dataset changed, update the emptyView
        owner.updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount)
    {
        owner.updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount)
    {
        owner.updateEmptyState();
    }
}
