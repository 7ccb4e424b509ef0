package app.flags.codec;

/**
 * Information about a message.
 */
public interface MessageFieldInfo
{
   int getNumber();

   boolean isRequired();

   MessageLite getType();
}
