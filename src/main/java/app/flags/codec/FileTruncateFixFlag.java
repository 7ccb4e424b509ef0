package app.flags.codec;

/**
 * Reads the flag telling whether the file truncation fix is used on upload.
 */
public final class FileTruncateFixFlag implements FileTruncateFixConfig
{
    /**
     * The flag read by this class.
     */
    public static Flag<Boolean> flag = new FlagBuilder(FlagSource.forPackage("com.google.android.gms.measurement"))
      .booleanFlag("measurement.upload.file_truncate_fix", false);

    /**
     * Reads the state of the flag.
     */
    @Override
    public final boolean isEnabled() {
        return flag.get();
    }
}
