/*
 * Message class for an app configuration with a name, version, enabled, debug and testing switches
 * and a nested config. The static block builds and registers the single default instance.
 * dynamicMethod maps an operation index through AppConfigDispatch.METHODS to create instances and
 * builders, return field metadata or the default, or lazily build one shared parser. Field
 * presence is kept in bitField0: bit value 2 marks the name as set and 0x20 the nested config.
 */
package app.flags.codec;

import java.util.Objects;

@SuppressWarnings("InconsistentCapitalization")
public final class AppConfig extends
        GeneratedMessage<AppConfig, AppConfig.Builder> implements
        MessageOrBuilder {

    private static volatile Parser<AppConfig> PARSER;
    private static AppConfig DEFAULT_INSTANCE;
    private int bitField0;

    static {
        // Runs once at class initialization; getDefaultInstance, newBuilder and the
        // default-returning cases of dynamicMethod all read the instance stored here.
        AppConfig instance = new AppConfig();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(AppConfig.class, instance);
    }

    public AppConfig() {
        name = "";
    }

    public static final class Builder extends
            GeneratedMessage.BuilderBase<
                    AppConfig, Builder> implements
            MessageOrBuilder {

        public Builder() {
            super(AppConfig.getDefaultInstance());
        }

        /**
         * The dispatch argument is ignored, and dynamicMethod passes null for it; both
         * constructors start from the same default instance.
         */
        public Builder(AppConfigDispatch dispatch) {
            super(AppConfig.getDefaultInstance());
        }
    }


    // Dispatches the generated-message operation selected by index.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            int method,
            Object arg1, Object arg2) {
        // method is 1-based because METHODS[method - 1] turns it into a case number, so 0 or a
        // value past the table's length throws ArrayIndexOutOfBoundsException, and a mapped number
        // outside 1 to 7 reaches the UnsupportedOperationException below.
        switch (AppConfigDispatch.METHODS[method - 1]) {
            case 1: {
                return new AppConfig();
            }
            case 2: {
                return new Builder(null);
            }
            case 3: {
                // The field entries and info string are wrapped with the default instance in a
                // RawMessageInfo, which decodes its flags from the info string's leading chars.
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                };
                String info = "";
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }

            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock stops two threads from each creating a parser.
                Parser<AppConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (AppConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                    parser = new GeneratedMessage.DefaultParser<>(DEFAULT_INSTANCE);
                    PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }

        throw new UnsupportedOperationException();
    }

    private String name;
    {
        name = "";
    }

    /**
     * Reads bit value 2 of bitField0, which setName sets, so an explicitly set name can be told
     * apart from the default even when the text is the same.
     */
    public final boolean hasName() {
        return (this.bitField0 & 2) != 0;
    }

    /**
     * Static and given the target message, so it changes that instance in place instead of
     * returning a new one.
     */
    public static void setName(AppConfig instance, String name) {
        Objects.requireNonNull(instance);
        // A null name throws NullPointerException here, before the presence bit or the field is
        // touched, so a failed call leaves the instance unchanged.
        name.getClass();
        instance.bitField0 |= 2;
        instance.name = name;
    }

    public final String getName() {
        return name;
    }

    private int version;
    public final int getVersion() {
        return version;
    }

    private boolean enabled;

    private NestedConfig nestedConfig;

    private boolean debug;

    private boolean testing;

    public final boolean isEnabled() {
        return enabled;
    }

    public final NestedConfig getNestedConfig() {
        // Never returns null: an unset nested config reads as NestedConfig's default instance, so
        // callers need hasNestedConfig to tell absent from default.
        NestedConfig config = nestedConfig;
        return config == null ? NestedConfig.getDefaultInstance() : config;
    }

    public final boolean hasNestedConfig() {
        // Presence of the nested config uses bit 0x20 of bitField0, kept separate from the bit
        // value 2 used for name.
        return (bitField0 & 0x00000020) != 0;
    }

    public final boolean isDebug() {
        return debug;
    }

    public final boolean isTesting() {
        return testing;
    }

    public static AppConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // Builders are created from the registered default instance through createBuilder.
        return DEFAULT_INSTANCE.createBuilder();
    }
}
