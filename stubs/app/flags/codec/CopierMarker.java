package app.flags.codec;

/** Stand-in for the measurement SDK's a synthetic constructor marker (not served under this name); only the members the code calls. */
public final class CopierMarker {}
