/*
 * Reports two yes-or-no facts about an object: whether it is active and whether it is pending.
 */
package app.flags.codec;

public interface PendingState {
  boolean isActive();
  boolean isPending();
}
