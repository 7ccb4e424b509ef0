package app.flags.codec;

/** Stand-in for the measurement SDK's flag holder for FeatureFlags (not served under this name); only the members the code calls. */
public final class FeatureFlagsFactory implements FeatureFlags {}
