/*
 * Maps a string key to an object of unspecified type.
 */
package app.flags.codec;

public interface StringResolver
{
   public Object resolve(String key);
}
