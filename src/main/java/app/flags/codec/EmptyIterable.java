/*
 * Iterates over nothing: every call returns the one shared empty iterator.
 */
package app.flags.codec;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
public EmptyIterable() {}

@Override
public final Iterator<Object> iterator() {
    return EmptyIterables.EMPTY_ITERATOR;
}
}
