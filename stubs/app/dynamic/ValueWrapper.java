package app.dynamic;

/** Stand-in for Play services' ObjectWrapper (an object handed across the dynamite boundary); only the members the code calls. */
public final class ValueWrapper<T> {
    public final T value;

    public ValueWrapper(T value) {
        this.value = value;
    }
}
