/*
 * Memoizes a Supplier: the first get() calls the delegate under a lock, caches the result in d,
 * sets c and drops the delegate, and later calls return d without locking. toString describes the
 * pending delegate, or the cached value once b is null.
 */
package d.c.a.c.e.c;

import java.util.Objects;

import app.flags.codec.Supplier;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class d3<T> implements Supplier<T> {

    public d3(Supplier<T> delegate) {
        Objects.requireNonNull(delegate);
        b = delegate;
    }

    public volatile Supplier<T> b;

    /**
     * Being volatile and written after d, c guarantees that a thread seeing it true also sees d.
     */
    public volatile boolean c;
    public @NullableDecl T d;


    // Calls the delegate at most once, then drops it and serves the cached value.
    @Override
    public final T get() {
        if (!c) {
            synchronized (this) {
                T result;
                if (!c) {
                    result = b.get();
                    d = result;
                    c = true;
                    // Dropping the delegate lets it be collected and tells toString to show the
                    // cached value.
                    b = null;
                    return result;
                }
            }
        }

        return d;
    }

    @Override
    public final String toString() {
        String description;
        label:  {
            Object delegate = b;
            if (delegate == null) {
                String value = String.valueOf(d);
                int length = value.length();
                StringBuilder builder = (new StringBuilder(length + 25)).append("<supplier that returned ");
                builder.append(value);
                description = builder.append(">").toString();
                break label;
            }

            description = delegate.toString();
        }

        String text = description;
        description = String.valueOf(text);
        int textLength = description.length();
        return (new StringBuilder(textLength + 19)).append("Suppliers.memoize(").append(text).append(")").toString();
    }
}
