package app.flags.codec;

/** Stand-in for the measurement SDK's file-truncate flag interface (not served under this name); only the members the code calls. */
public interface FileTruncateFixConfig {
    boolean isEnabled();
}
