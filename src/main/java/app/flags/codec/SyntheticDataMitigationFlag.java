/*
 * Provides one boolean flag, defaulting to false, created once in the static block through a
 * FlagBuilder bound to the measurement package; isEnabled returns its get().
 */
package app.flags.codec;

public final class SyntheticDataMitigationFlag implements FlagSource2 {
    public static Flag<Boolean> syntheticDataMitigation;

    static {
        FlagBuilder builder = new FlagBuilder(FlagSource.forPackage("com.google.android.gms.measurement"));
        syntheticDataMitigation = builder.booleanFlag("measurement.collection.synthetic_data_mitigation", false);
    }

    @Override
    public final boolean isEnabled() {
        return syntheticDataMitigation.get();
    }
}
