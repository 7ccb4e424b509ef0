package app.flags.codec;

/** Stand-in for a measurement SDK protobuf message, without fields (not served under this name); only the members the code calls. */
public final class ConfigValue {
    private static final ConfigValue DEFAULT_INSTANCE = new ConfigValue();

    public static ConfigValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
