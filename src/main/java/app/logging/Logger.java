package app.logging;

import android.util.Log;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's one logger: the tag and debug flag are set at start (BaseApplication), the
 * enabled flag by the "debug_logging_enabled" development setting.
 */
public final class Logger {

    public static final AtomicBoolean enabled = new AtomicBoolean(false);
    public static volatile String tag = "Logger";
    public static volatile boolean debug;

    private Logger() {
    }

    public static void log(final int priority, final String tag, final String message, final Throwable throwable) {
        if (priority < Log.WARN && !debug && !enabled.get()) {
            return;
        }
        Log.println(priority, tag, (throwable == null) ? message : (message + '\n' + Log.getStackTraceString(throwable)));
    }

    public static void log(final int priority, final String format, final Object[] args) {
        log(priority, tag, String.format(Locale.US, format, args), null);
    }
}
