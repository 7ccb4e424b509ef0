/*
 * Final class with no members.
 */
package app.flags.codec;

public final class Util {
}
