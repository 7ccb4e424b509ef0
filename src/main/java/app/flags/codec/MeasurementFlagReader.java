/*
 * Feature source whose isEnabled returns the current value of one shared boolean flag, created
 * with a default of true.
 */
package app.flags.codec;

public final class MeasurementFlagReader implements FeatureEnabledSource
{
   public static Flag<Boolean> logEventAndBundleV2 = new FlagBuilder(FlagSource.forPackage("com.google.android.gms.measurement")).createFlag("measurement.collection.log_event_and_bundle_v2", true);

   @Override
   public boolean isEnabled()
   {
      return logEventAndBundleV2.get();
   }
}
