package com.dalrimex.recyclerview.widgets;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.Logger;

/**
 * Implementation of the GridLayoutManager class that is more fault-tolerant, and centers the
 * item when calling {@link #scrollToPosition(int)}
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager
{
    /**
     * The Tag to use when logging content
     */
    private static final String TAG = "GridLayoutManager";

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        // Log index errors while laying out instead of crashing
        try
        {
            super.onLayoutChildren(recycler, state);
        }
        catch (IndexOutOfBoundsException exception)
        {
            // Only IndexOutOfBoundsException is caught, and the layout pass ends early. Any other
            // exception still propagates.
            Logger.log(Log.WARN, TAG, "An error occurred while laying out children", exception);
        }
    }

    @Override
    public void scrollToPosition(int position)
    {
        // Center the item on the scroll axis
        int diff = getOrientation() == HORIZONTAL ? getWidth() / 2 : getHeight() / 2;
        // The offset is measured to the item's start edge, so with a height of 1000 the item's top
        // lands at 500 px.
        scrollToPositionWithOffset(position, diff);
    }

    protected GridLayoutManager()
    {
        super((Context) null, 0, 0, false);
    }
}
