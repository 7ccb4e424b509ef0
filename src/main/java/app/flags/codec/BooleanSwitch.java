/*
 * Declares the same two boolean queries as BooleanGate, isEnabled and isAllowed.
 */
package app.flags.codec;

public interface BooleanSwitch
{
   boolean isEnabled();

   boolean isAllowed();
}
