package app.flags.codec;

/** Stand-in for the measurement SDK's synthetic accessor marker of SmallSortedMap (not served under this name); only the members the code calls. */
public final class SortedArrayMapAccess {}
