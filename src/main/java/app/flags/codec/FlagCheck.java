package app.flags.codec;

/**
 * Reads the state of a feature flag.
 */
public interface FlagCheck
{
   /**
    * @return {@code true} if the flag is enabled.
    */
   boolean isEnabled();
}
