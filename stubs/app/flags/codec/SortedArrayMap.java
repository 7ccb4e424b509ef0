package app.flags.codec;

import java.util.TreeMap;

/** Stand-in for the measurement SDK's protobuf-lite SmallSortedMap (sorted map of fields) (not served under this name); only the members the code calls. */
public class SortedArrayMap extends TreeMap<Comparable, Object> {
    public Object putEntry(Comparable key, Object value) {
        return put(key, value);
    }
}
