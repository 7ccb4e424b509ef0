package app.flags.codec;

/** Stand-in for the measurement SDK's synthetic-data flag interface (not served under this name); only the members the code calls. */
public interface FlagSource2 {
    boolean isEnabled();
}
