package app.flags.codec;

/** Stand-in for the measurement SDK's optional value holder (hermetic overrides) (not served under this name); only the members the code calls. */
public abstract class OptionalValue<T> {}
