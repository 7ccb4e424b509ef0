package app.flags.codec;

/** Stand-in for the measurement SDK's event flags interface (not served under this name); only the members the code calls. */
public interface EventEntry {}
