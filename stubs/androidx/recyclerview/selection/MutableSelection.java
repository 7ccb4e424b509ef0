// Stand-in for androidx.recyclerview:recyclerview-selection (no registry serves any version):
// androidx.recyclerview.selection.MutableSelection, a Selection the caller may fill, written from its callers.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

/** A Selection that can be changed; SelectionTracker.copySelection fills one. */
public final class MutableSelection<K> extends Selection<K>
{
    public MutableSelection() {}

    public boolean add(@NonNull K key)
    {
        return mSelection.add(key);
    }

    public boolean remove(@NonNull K key)
    {
        return mSelection.remove(key);
    }

    public void copyFrom(@NonNull Selection<K> source)
    {
        mSelection.clear();
        mSelection.addAll(source.mSelection);
    }

    public void clear()
    {
        mSelection.clear();
    }
}
