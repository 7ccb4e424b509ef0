// Stand-in for androidx.recyclerview:recyclerview-selection (no registry serves any version):
// androidx.recyclerview.selection.ItemDetailsLookup and ItemDetails, written from their callers.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Tells the tracker which item (position and key) lies under a touch event. */
public abstract class ItemDetailsLookup<K>
{
    /** The item under the event, or null when the event is not over an item. */
    @Nullable
    public abstract ItemDetails<K> getItemDetails(@NonNull MotionEvent e);

    /** Position and selection key of one item. */
    public abstract static class ItemDetails<K>
    {
        public abstract int getPosition();

        @Nullable
        public abstract K getSelectionKey();

        public boolean hasSelectionKey()
        {
            return getSelectionKey() != null;
        }
    }
}
