package app.flags.codec;

/** Stand-in for a measurement SDK protobuf message, without fields (not served under this name); only the members the code calls. */
public final class NestedConfig {
    private static final NestedConfig DEFAULT_INSTANCE = new NestedConfig();

    public static NestedConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
