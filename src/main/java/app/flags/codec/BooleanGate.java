/*
 * Exposes two boolean queries, isEnabled and isAllowed; FlagSupplier reads isEnabled from it.
 */
package app.flags.codec;

public interface BooleanGate
{

   boolean isEnabled();

   boolean isAllowed();
}
