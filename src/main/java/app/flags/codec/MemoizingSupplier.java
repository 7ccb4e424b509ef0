package app.flags.codec;

import java.io.Serializable;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Supplier that asks its delegate once and then returns the cached value.
 */
public final class MemoizingSupplier<T> implements Supplier<T>, Serializable
{
    /**
     * Whether the value has been fetched from the delegate.
     */
    public transient volatile boolean initialized;

    // Cached value.
    @NullableDecl
    public transient T value;

    /**
     * The supplier that is invoked on the first request only.
     */
    public Supplier<T> delegate;

    /**
     * @param delegate the supplier whose value is cached.
     */
    public MemoizingSupplier(Supplier<T> delegate) {
        this.delegate = Objects.requireNonNull(delegate);
    }

    /**
     * Fetches the value from the delegate on the first call, using double-checked locking.
     * @return the cached value.
     */
    @Override
    public final T get()
    {
        if (!initialized)
        {
            synchronized (this)
            {
                if (!initialized)
                {
                    T t = delegate.get();

                    value = t;
                    initialized = true;

                    return t;
                }
            }
        }

        return value;
    }

    @Override
    public final String toString()
    {
        Object t;

        if (initialized)
        {
             String values = String.valueOf( value);

             int stringLength = values.length() + 25;

             StringBuilder builder = new StringBuilder(stringLength);

             String cachedInfoString = builder.append("<supplier that returned ").append(values).append(">").toString();

             t = cachedInfoString;
        }
        else
        {

            t = this.delegate;
        }

        String delegate = String.valueOf(t);

        int stringLength = delegate.length() + 19;

        StringBuilder builder = new StringBuilder(stringLength);

        return builder.append("Suppliers.memoize(").append(delegate).append(")").toString();
    }

}
