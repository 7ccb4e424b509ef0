package app.flags.codec;

/** Stand-in for the measurement SDK's file-lock flag interface (not served under this name); only the members the code calls. */
public interface FileLockSource {
    boolean isEnabled();
}
