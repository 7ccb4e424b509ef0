/*
 * Defines engagement flags on the measurement package's flag source and exposes two of them:
 * isActive reads efficient engagement reporting, default true, and isPending reads redundant
 * engagement removal, default false.
 */
package app.flags.codec;

public final class MeasurementFlags implements PendingState {

    public static Flag<Boolean> efficientEngagementReportingFlag;
    public static Flag<Boolean> redundantEngagementRemovalFlag;

    static {

        FlagBuilder flagBuilder = new FlagBuilder(FlagSource.fromPackage("com.google.android.gms.measurement"));
        efficientEngagementReportingFlag = flagBuilder.booleanFlag("measurement.collection.efficient_engagement_reporting_enabled_2", true);
        redundantEngagementRemovalFlag = flagBuilder.booleanFlag("measurement.collection.redundant_engagement_removal_enabled", false);
        // Registered on the builder with default 0 but not kept in a field, so nothing here reads
        // it.
        flagBuilder.longFlag("measurement.id.collection.redundant_engagement_removal_enabled", (long)0);

    }

    @Override
    public boolean isActive() {
        return efficientEngagementReportingFlag.get().booleanValue();
    }

    @Override
    public boolean isPending() {
        return redundantEngagementRemovalFlag.get().booleanValue();
    }
}
