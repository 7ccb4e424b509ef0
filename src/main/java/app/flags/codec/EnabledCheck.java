/*
 * Declares one yes-or-no query for whether something is turned on.
 */
package app.flags.codec;

public interface EnabledCheck {

    boolean isEnabled();

}
