package app.flags.codec;

/** Stand-in for the measurement SDK's protobuf-lite MapEntryLite metadata (not served under this name); only the members the code calls. */
public final class MapMetadata<K, V> {}
