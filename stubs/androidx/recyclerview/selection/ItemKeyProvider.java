// Stand-in for androidx.recyclerview:recyclerview-selection (no registry serves any version):
// androidx.recyclerview.selection.ItemKeyProvider, written from its callers.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Maps adapter positions to selection keys. */
public abstract class ItemKeyProvider<K>
{
    /** Every key can be mapped to its position (e.g. stable ids). */
    public static final int SCOPE_MAPPED = 0;
    /** Only keys of items currently laid out can be mapped. */
    public static final int SCOPE_CACHED = 1;

    private final int mScope;

    protected ItemKeyProvider(int scope)
    {
        mScope = scope;
    }

    @Nullable
    public abstract K getKey(int position);

    /**
     * The position of a key, or NO_POSITION when unknown (the default; the tracker then searches the
     * adapter through getKey).
     */
    public int getPosition(@NonNull K key)
    {
        return RecyclerView.NO_POSITION;
    }
}
