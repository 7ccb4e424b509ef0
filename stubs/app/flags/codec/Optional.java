package app.flags.codec;

/** Stand-in for the measurement SDK's Guava-style Optional (base of Present) (not served under this name); only the members the code calls. */
public abstract class Optional<T> {
    public abstract boolean isPresent();

    public abstract T get();
}
