package app.core.locale;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Locale helpers for the language setting.
 */
public final class LocaleUtils {
    /** The pseudo-locales Android lists for layout testing. */
    public static final Locale FIRST_EXCLUDED_LOCALE = new Locale("en", "XA");
    public static final Locale SECOND_EXCLUDED_LOCALE = new Locale("ar", "XB");

    private LocaleUtils() {
    }

    public static Locale getCurrentLocale(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? context.getResources().getConfiguration().getLocales().get(0)
                : context.getResources().getConfiguration().locale;
    }

    /**
     * Parses the "language_country_variant" form (Locale.toString()) in which the language setting is stored.
     */
    public static Locale parse(String value) {
        final String[] parts = value.split("_", -1);
        // Examples: "fr" gives Locale("fr"), "en_US" gives ("en", "US") and "en_US_POSIX" uses all
        // three parts. "sr_RS_#Latn" keeps only "sr" and "RS", dropping the part after '#', and
        // more than three parts use only the first three.
        return parts.length == 1 ? new Locale(parts[0])
                : parts.length != 2 && (parts.length != 3 || !parts[2].startsWith("#"))
                ? new Locale(parts[0], parts[1], parts[2])
                : new Locale(parts[0], parts[1]);
    }
}
