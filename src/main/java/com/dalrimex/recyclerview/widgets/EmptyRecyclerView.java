package com.dalrimex.recyclerview.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link RecyclerView} implementation that's capable of showing a separate view when the list is
 * empty
 */
public class EmptyRecyclerView extends RecyclerView
{
    /**
     * {@link AdapterDataObserver} to track changes in the list size
     */
    public final AdapterDataObserver observer;

    /**
     * Optional {@link View} that will be displayed/hidden if/when the list is empty
     */
    public View emptyView;

    /**
     * Constructor for the {@link EmptyRecyclerView}
     *
     * @param context An implementation of {@link Context}
     * @param attrs   An optional {@link AttributeSet} for the {@link EmptyRecyclerView} attributes
     */
    public EmptyRecyclerView(Context context, AttributeSet attrs)
    {
        // Propagate values
        super(context, attrs);

        // Create an AdapterDataObserver to track when the underlying adapter dataset changes
        observer = new EmptyDataObserver(this);
    }

    @Override
    public void setAdapter(Adapter adapter)
    {
        // Un-register observer
        Adapter old = getAdapter();
        // The observer is detached from the old adapter first, so that adapter's later changes no
        // longer toggle this list's visibility.
        if (old != null)
        {
            old.unregisterAdapterDataObserver(observer);
        }

        // Call the super's implementation
        super.setAdapter(adapter);

        // Re-register observer
        if (adapter != null)
        {
            // This runs only after super.setAdapter, so the update below and later callbacks read
            // the new adapter. A null adapter leaves no observer attached.
            adapter.registerAdapterDataObserver(observer);
        }

        // Update the view (if set)
        updateEmptyState();
    }

    /**
     * Set the empty {@link View} to be displayed/set to visible whenever the {@link #observer}'s
     * {@link AdapterDataObserver#onChanged()} method is called
     *
     * @param view An implementation of {@link View}
     */
    public void setEmptyView(View view)
    {
        // Set the view
        emptyView = view;

        // Update the view's visibility
        updateEmptyState();
    }

    /**
     * Update the visibility of the empty {@link View} instance
     */
    public void updateEmptyState()
    {
        // Nothing changes until both an empty view and an adapter are set; setting either one runs
        // this again.
        if (emptyView != null && getAdapter() != null)
        {
            // Determine if this list is empty
            boolean isEmpty = getAdapter().getItemCount() == 0;

            // Set the visibility of the views
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            // The list and the empty view are never both visible. Zero items shows only the empty
            // view, and one or more shows only the list.
            setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }
}
