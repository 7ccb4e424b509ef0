/*
 * Wraps one EmptyRecyclerView.
 */
package app.ui.activity.binding;

import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;

public final class RecyclerViews {
    public EmptyRecyclerView recyclerView;

    /**
     * Only the second argument, other, is stored; recyclerView is not.
     */
    public RecyclerViews(EmptyRecyclerView recyclerView, EmptyRecyclerView other) {
        this.recyclerView = other;
    }
}
