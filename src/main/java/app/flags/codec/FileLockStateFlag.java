/*
 * Reports the upload file-lock state check flag, read from the measurement package's flag source
 * on each call, with false as its default.
 */
package app.flags.codec;

public final class FileLockStateFlag implements FileLockSource {


    public static Flag<Boolean> fileLockStateCheckFlag = new FlagBuilder(FlagSource.fromPackage("com.google.android.gms.measurement")).booleanFlag("measurement.upload.file_lock_state_check", false);



    @Override
    public boolean isEnabled() {
        return fileLockStateCheckFlag.get().booleanValue();
    }
}
