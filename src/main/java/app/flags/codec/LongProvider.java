/*
 * Names a MutableList of Long values and adds no members.
 */
package app.flags.codec;

public interface LongProvider extends MutableList<Long>
{
}
