package app.flags.codec;

/** Stand-in for the measurement SDK's flag holder for ContextFlags (not served under this name); only the members the code calls. */
public final class ContextFlagsImpl implements ContextFlags {}
