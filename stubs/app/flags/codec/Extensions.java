package app.flags.codec;

/** Stand-in for the measurement SDK's protobuf-lite extension registry (not served under this name); only the members the code calls. */
public final class Extensions {
    public static void initialize() {}
}
