package app.resources;

import android.content.Context;
import android.util.LruCache;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * String resources, kept in a small cache that Remote Config switches on and off and sizes
 * ("string_resource_cache_enabled", "string_resource_cache_size"), and the one locale for
 * formatting them.
 */
public final class ResourceUtils {

    public static final Locale locale = Locale.US;
    public static final Object lock = new Object();
    public static final AtomicBoolean cacheEnabled = new AtomicBoolean(true);
    public static int cacheSize = 100;
    public static StringCache cache = new StringCache(cacheSize);

    private ResourceUtils() {
    }

    public static String getString(final Context context, final int id) {
        if (!cacheEnabled.get()) {
            return context.getString(id);
        }
        synchronized (lock) {
            String value = cache.get(id);
            if (value == null) {
                value = context.getString(id);
                cache.put(id, value);
            }
            return value;
        }
    }

    public static final class StringCache extends LruCache<Integer, String> {

        public StringCache(final int maxSize) {
            super(maxSize);
        }
    }
}
