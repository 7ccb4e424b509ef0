package app.flags.codec;

/** Stand-in for the measurement SDK's dynamite flag interface (not served under this name); only the members the code calls. */
public interface RemoteDynamiteConfig {
    boolean isRemoteDynamiteAllowed();
}
