package app.flags.codec;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the measurement SDK's PhenotypeFlag (not served under this name); only the members the
 * code calls. No flag server: get() serves the default value.
 */
public abstract class Flag<T> {
    /** Bumped when the flag source changes. */
    public static final AtomicInteger globalVersion = new AtomicInteger();
    public static final Object sharedState = new Object();

    private final String name;
    private final T defaultValue;

    public Flag(FlagBuilder builder, String name, T defaultValue, boolean unused, Object unused2) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final String getName() {
        return name;
    }

    /** Converts a stored value, null when it is not valid. */
    public abstract Object fromObject(Object object);

    public T get() {
        return defaultValue;
    }
}
