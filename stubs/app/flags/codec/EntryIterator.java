package app.flags.codec;

import java.util.Iterator;
import java.util.Map;

/** Stand-in for the measurement SDK's SmallSortedMap entry iterator (not served under this name); only the members the code calls. */
public final class EntryIterator implements Iterator<Map.Entry<Comparable, Object>> {
    private final Iterator<Map.Entry<Comparable, Object>> entries;

    public EntryIterator(SortedArrayMap map, SortedArrayMapAccess unused) {
        entries = map.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<Comparable, Object> next() {
        return entries.next();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}
