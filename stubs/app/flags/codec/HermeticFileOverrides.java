package app.flags.codec;

/** Stand-in for the measurement SDK's hermetic flag-override file (not served under this name); only the members the code calls. */
public final class HermeticFileOverrides {}
