/*
 * Implements field info in which every accessor throws NoSuchMethodError, so any call for the
 * number, required flag or type fails at once.
 */
package app.flags.codec;

public  final class UnsupportedMessageInfo implements MessageFieldInfo {
  @Override
  public final int getNumber() {
    throw new NoSuchMethodError();
  }

  @Override
  public final boolean isRequired() {
    throw new NoSuchMethodError();
  }

  @Override
  public final MessageLite getType() {
    throw new NoSuchMethodError();
  }
}
