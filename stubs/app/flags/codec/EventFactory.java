package app.flags.codec;

/** Stand-in for the measurement SDK's flag holder for EventEntry (not served under this name); only the members the code calls. */
public final class EventFactory implements EventEntry {}
