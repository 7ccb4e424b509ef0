package app.flags.codec;

import java.util.List;
import java.util.RandomAccess;

/**
 * List that can be made immutable.
 *
 * @param <E> the type of the elements.
 */
public interface MutableList<E> extends List<E>, RandomAccess
{

    /**
     * Makes this list immutable.
     */
    void makeImmutable();

    /**
     * @return {@code true} if this list may still be changed.
     */
    boolean isMutable();

    /**
     * @param minCapacity the capacity of the copy.
     *
     * @return a mutable copy of this list.
     */
    MutableList<E> mutableCopyWithCapacity(int minCapacity);
}
