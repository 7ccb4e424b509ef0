/*
 * Holds a list view, a text view and their outer frame.
 */
package app.ui.activity.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;

public final class EmptyListBinding {
    @NonNull
    public EmptyRecyclerView list;

    @NonNull
    public FrameLayout root;

    @NonNull
    public TextView emptyText;

    /**
     * The first FrameLayout, content, becomes root. interactive is also a FrameLayout, so the two
     * must not be swapped.
     */
    public EmptyListBinding(@NonNull FrameLayout content,
                            @NonNull FrameLayout interactive,
                            @NonNull EmptyRecyclerView list,
                            @NonNull TextView emptyText) {
        this.root = content;
        this.list = list;
        this.emptyText = emptyText;
    }
}
