/*
 * Declares an empty interface that FlagsHolder's constructor takes as a parameter.
 */
package app.flags.codec;

public interface OverrideSource {}
