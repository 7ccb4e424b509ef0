/*
 * Holds shared empty iterable and iterator instances, created once when the class loads.
 */
package app.flags.codec;

import java.util.Iterator;

public final class EmptyIterables {
  public static Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();
  public static Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();
}
