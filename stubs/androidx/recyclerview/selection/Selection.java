// Stand-in for androidx.recyclerview:recyclerview-selection (no registry serves any version):
// androidx.recyclerview.selection.Selection, a read-only view of the selected keys, written from its callers.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** The selected keys in the order they were selected. */
public class Selection<K> implements Iterable<K>
{
    final Set<K> mSelection = new LinkedHashSet<>();

    Selection() {}

    public boolean contains(@Nullable K key)
    {
        return mSelection.contains(key);
    }

    @NonNull
    @Override
    public Iterator<K> iterator()
    {
        return mSelection.iterator();
    }

    public int size()
    {
        return mSelection.size();
    }

    public boolean isEmpty()
    {
        return mSelection.isEmpty();
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof Selection && mSelection.equals(((Selection<?>) other).mSelection);
    }

    @Override
    public int hashCode()
    {
        return mSelection.hashCode();
    }

    @NonNull
    @Override
    public String toString()
    {
        return "Selection{" + mSelection + "}";
    }
}
