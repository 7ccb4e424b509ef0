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
}
