/*
 * Provides two boolean service-limit flags, both defaulting to true, plus a long flag defaulting
 * to 0. All three are registered once in the static block through a FlagBuilder bound to the
 * measurement package. isAvailable always returns true, and the other two getters return the
 * matching flag's get().
 */
package app.flags.codec;

public final class ServiceLimitsFlags implements ServiceLimits {

    public static Flag<Boolean> serviceLimitsEnabled;
    public static Flag<Boolean> clientLimitsEnabled;

    static {
        FlagBuilder builder = new FlagBuilder(FlagSource.forPackage("com.google.android.gms.measurement"));
        serviceLimitsEnabled =
                builder.booleanFlag("measurement.service.configurable_service_limits", true);
        clientLimitsEnabled =
                builder.booleanFlag("measurement.client.configurable_service_limits", true);
        builder.longFlag("measurement.id.service.configurable_service_limits", 0L);
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final boolean isServiceLimitsEnabled() {
        return serviceLimitsEnabled.get();
    }

    @Override
    public final boolean isClientLimitsEnabled() {
        return clientLimitsEnabled.get();
    }
}
