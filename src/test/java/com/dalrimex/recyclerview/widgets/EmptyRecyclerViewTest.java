/*
 * Checks that EmptyRecyclerView shows its empty view and hides itself while the adapter has no
 * items, swaps them when items appear, and stops following an adapter once another one replaces
 * it.
 */
package com.dalrimex.recyclerview.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmptyRecyclerViewTest {

    /** An adapter whose size the test sets. */
    static class SizedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts at 0, so the list is empty as soon as the adapter is attached.
         */
        int size;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass is needed because the ViewHolder constructor is only reachable
            // from subclasses.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

        @Override
        public int getItemCount() {
            return size;
        }
    }

    @Test
    public void emptyViewFollowsTheAdapterSize() {
        Context context = RuntimeEnvironment.getApplication();
        EmptyRecyclerView list = new EmptyRecyclerView(context, null);
        View empty = new View(context);
        SizedAdapter adapter = new SizedAdapter();
        // The empty view is set before the adapter, and both views are already switched once
        // setAdapter has run.
        list.setEmptyView(empty);
        list.setAdapter(adapter);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // The size changes only take effect through notifyDataSetChanged, which the list observes.
        adapter.size = 2;
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        // a replaced adapter no longer drives the list
        SizedAdapter other = new SizedAdapter();
        // The new adapter also has 0 items, so the empty view shows again.
        list.setAdapter(other);
        adapter.size = 5;
        // If the old adapter were still observed, its 5 items would hide the empty view and the
        // assertion would fail.
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
