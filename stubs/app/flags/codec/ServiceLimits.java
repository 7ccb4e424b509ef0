package app.flags.codec;

/** Stand-in for the measurement SDK's service-limit flags interface (not served under this name); only the members the code calls. */
public interface ServiceLimits {
    boolean isAvailable();

    boolean isServiceLimitsEnabled();

    boolean isClientLimitsEnabled();
}
