/*
 * Contract for a feature switch that reports whether it is on and whether that state was
 * overridden.
 */
package app.flags.codec;

public interface FeatureGate2 {
    boolean isEnabled();

    boolean isOverridden();
}
