/*
 * Holds a configuration message with a revision, two ConfigValue parts and an enabled switch.
 * Static setters write a field and raise its presence bit, the has methods test those bits, and
 * getters return a default ConfigValue for a part never set. dynamicMethod is the hook the message
 * runtime calls for instances, builders, the parser and metadata.
 */
package app.flags.codec;

import java.util.Objects;

public final class ConfigRecord extends GeneratedMessage<ConfigRecord, ConfigRecord.Builder> implements MessageOrBuilder {
    /**
     * Presence bits: 1 revision, 2 primary, 4 secondary, 8 enabled; an unset field keeps its Java
     * default and its bit stays 0.
     */
    private int bitField;
    private int revision;
    private ConfigValue primary;
    private ConfigValue secondary;
    private boolean enabled;

    private static final ConfigRecord DEFAULT_INSTANCE = new ConfigRecord();
    private static volatile Parser<ConfigRecord> PARSER;
    static {
        // Registers the default instance with the runtime when the class loads, before any builder
        // or parser is requested.
        GeneratedMessage.registerDefaultInstance(ConfigRecord.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setRevision(ConfigRecord message, int value) {
        message.bitField |= 1;
        message.revision = value;
    }

    /**
     * The value is not null-checked; a null stored here still sets bit 2, and getPrimary then
     * returns the default ConfigValue.
     */
    public static void setPrimary(ConfigRecord message, ConfigValue value) {
        Objects.requireNonNull(message);
        message.primary = value;
        message.bitField |= 2;
    }

    public static void setEnabled(ConfigRecord message, boolean value) {
        message.bitField |= 8;
        message.enabled = value;
    }

    public static void setSecondary(ConfigRecord message, ConfigValue value) {
        Objects.requireNonNull(message);
        Objects.requireNonNull(value);
        ConfigRecord configRecord = message;
        configRecord.secondary = value;
        configRecord.bitField |= 4;
    }

    public ConfigValue getPrimary() {
        ConfigValue primary2 = this.primary;
        if (primary2 != null) {
            return primary2;
        }
        return ConfigValue.getDefaultInstance();
    }

    public boolean hasSecondary() {
        return (this.bitField & 4) != 0;
    }

    public ConfigValue getSecondary() {
        ConfigValue secondary2 = this.secondary;
        if (secondary2 != null) {
            return secondary2;
        }
        return ConfigValue.getDefaultInstance();
    }

    public boolean hasEnabled() {
        return (this.bitField & 8) != 0;
    }

    /**
     * Returns false when never set; hasEnabled tells that apart from an explicit false.
     */
    public boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The method code is one-based, so code 1 reads slot 0 of FieldTypes.methodIndex, and that
        // slot's value picks the case.
        switch (FieldTypes.methodIndex[method - 1]) {
            case 1:
                return new ConfigRecord();
            case 2:
                return new Builder(null);
            case 3:
                Object[] objects = {"", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: PARSER is volatile so other threads see a fully built
                // parser, and the class lock lets only one DefaultParser be created.
                Parser<ConfigRecord> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public boolean hasRevision() {
        return (this.bitField & 1) != 0;
    }

    public int getRevision() {
        return this.revision;
    }

    public static final class Builder extends BuilderBase<ConfigRecord, Builder> implements MessageOrBuilder {
        public Builder() {
            super(ConfigRecord.getDefaultInstance());
        }

        /**
         * dynamicMethod calls this form with null; the argument is ignored.
         */
        public Builder(FieldTypes l) {
            this();
        }
    }
}
