/*
 * Computes a value on the first get and returns the cached result afterwards, using double-checked
 * locking on the volatile value field.
 */
package app.lazy;

import app.flags.codec.Supplier;

public class LazyValue<T> implements Supplier<T> {
    /**
     * A sentinel object rather than null marks the empty state, so a null result is cached too.
     */
    public static Object UNINITIALIZED = new Object();

    public volatile Supplier<T> initializer;

    public volatile Object value = UNINITIALIZED;

    public LazyValue(final Supplier<T> initializer) {
        super();
        this.initializer = (initializer);
    }

    @Override
    public T get() {
        if (value == UNINITIALIZED) {
            synchronized (this) {
                // The second check stops a thread that waited for the lock from running the
                // initializer again. The initializer is released after its single use.
                if (value == UNINITIALIZED) {
                    value = initializer.get();
                    initializer = null;
                }
            }
        }

        @SuppressWarnings("unchecked") T returnValue = (T) value;

        return returnValue;
    }
}
