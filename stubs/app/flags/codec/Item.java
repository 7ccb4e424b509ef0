package app.flags.codec;

/** Stand-in for a measurement SDK protobuf message, used as a field type (not served under this name); only the members the code calls. */
public final class Item {}
