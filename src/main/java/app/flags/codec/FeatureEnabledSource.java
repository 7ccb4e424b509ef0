/*
 * Declares a single check that reports whether a feature is enabled.
 */
package app.flags.codec;

public interface FeatureEnabledSource {

    boolean isEnabled();
}
