/*
 * Declares an empty generic type with a key type parameter and a value type parameter.
 */
package app.flags.codec;

public final class MapEntryPair<K, V> {}
