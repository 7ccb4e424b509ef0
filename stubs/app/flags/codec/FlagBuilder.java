package app.flags.codec;

/** Stand-in for the measurement SDK's PhenotypeFlag.Factory (not served under this name); only the members the code calls. */
public final class FlagBuilder {
    public final FlagSource source;

    public FlagBuilder(FlagSource source) {
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    public Flag<Boolean> booleanFlag(String name, boolean defaultValue) {
        return new BooleanFlag(this, name, defaultValue);
    }

    public Flag<Boolean> createFlag(String name, boolean defaultValue) {
        return booleanFlag(name, defaultValue);
    }

    public Flag<Long> longFlag(String name, long defaultValue) {
        return new Flag<Long>(this, name, defaultValue, true, null) {
            @Override
            public Object fromObject(Object object) {
                return object instanceof Long ? object : null;
            }
        };
    }
}
