package app.flags.codec;

import java.util.Map;

/**
 * Lists operations on untyped map objects: reading, merging, mutable and immutable forms, entry
 * creation, metadata and the serialized size for a field number.
 */
public interface MapOperations {
  Map<?, ?> getMap(Object map);
  Object mergeMap(Object destMap, Object sourceMap);
  boolean hasMapEntries(Object map);
  Map<?, ?> getMutableMap(Object map);
  Object toImmutable(Object map);
  MapMetadata<?, ?> getMetadata(Object map);
  Object newMapEntry(Object map);
  int getSerializedSize(int fieldNumber, Object mapKey, Object map);
}
