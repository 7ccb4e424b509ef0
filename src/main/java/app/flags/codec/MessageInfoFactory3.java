/*
 * Declares a check for whether a message class is handled and a lookup of its field info.
 */
package app.flags.codec;

public interface MessageInfoFactory3 {
    boolean isSupported(Class<?> messageType);
    MessageFieldInfo getMessageInfo(Class<?> messageType);

}
