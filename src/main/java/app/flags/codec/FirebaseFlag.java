/*
 * Answers isEnabled from the global collection flag in the measurement package's flag source,
 * whose default is true, reading it on each call.
 */
package app.flags.codec;

public final class FirebaseFlag implements  FlagCheck{
    public static Flag<Boolean> globalCollectionFlag = new FlagBuilder(FlagSource.fromPackage("com.google.android.gms.measurement"))
            .booleanFlag("measurement.collection.firebase_global_collection_flag_enabled", true);



    @Override
    public boolean isEnabled() {
        return globalCollectionFlag.get().booleanValue();
    }
}
