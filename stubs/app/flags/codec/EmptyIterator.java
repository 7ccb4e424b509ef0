package app.flags.codec;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for the measurement SDK's empty iterator (not served under this name); only the members the code calls. */
public final class EmptyIterator implements Iterator<Object> {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
