/*
 * Names a mutable list of Integer values as its own type, adding no members.
 */
package app.flags.codec;

public interface IntegerValueSource extends MutableList<Integer> {
}
