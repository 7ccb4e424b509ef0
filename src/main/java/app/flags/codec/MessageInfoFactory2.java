/*
 * Supplies message info for classes that extend GeneratedMessage by asking the class's default
 * instance through dynamicMethod with code 3. isSupported and getMessageInfo apply the same
 * subclass test, so a caller can check support first and avoid the exception.
 */
package app.flags.codec;

public final class MessageInfoFactory2 implements MessageInfoFactory3 {
  public static MessageInfoFactory2 INSTANCE = new MessageInfoFactory2();

  @Override
  public final boolean isSupported(Class<?> clazz) {
    return GeneratedMessage.class.isAssignableFrom(clazz);
  }

  @Override
  public final MessageFieldInfo getMessageInfo(Class<?> clazz) {
    if (!GeneratedMessage.class.isAssignableFrom(clazz)) {
      String simpleName = clazz.getName();
      throw new IllegalArgumentException(
          simpleName.length() != 0
              ? "Unsupported message type: ".concat(simpleName)
              : new String("Unsupported message type: "));
    }
    // Any exception during lookup or dispatch, including a ClassCastException from the cast, is
    // wrapped in a RuntimeException that names the class.
    try {
      return (MessageFieldInfo)
          GeneratedMessage
              .defaultInstanceFor(clazz.asSubclass(GeneratedMessage.class))
              .dynamicMethod(3, null, null);
    } catch (Exception e) {
      String simpleName = clazz.getName();
      throw new RuntimeException((simpleName.length() != 0
          ? "Unable to get message info for ".concat(simpleName) :
          new String("Unable to get message info for ")), e);
    }
  }
}
