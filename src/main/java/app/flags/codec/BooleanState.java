/*
 * Reports two yes-or-no facts about an object: whether a value is set and whether it is enabled.
 */
package app.flags.codec;

public interface BooleanState {
  boolean isSet();
  boolean isEnabled();
}
