/*
 * Reads key/value flag rows from a content provider Uri and keeps them in memory. getInstance
 * hands out one loader per Uri from a shared map, each loader registers a content observer on its
 * Uri when built, and clearInstances unregisters them all and empties the map. resolve looks keys
 * up in the map getFlagMap loads once under the lock.
 */
package app.flags.codec;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import androidx.collection.ArrayMap;

import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ContentProviderFlagLoader implements StringResolver {
    public final Object lock = new Object();
    public static Map<Uri, ContentProviderFlagLoader> instances = new ArrayMap<>();
    public static String[] projection = {"key", "value"};
    public final List<Task> listeners = new ArrayList();
    public ContentObserver observer = new ConfigObserver(this);
    /**
     * Null means not loaded yet or the last load failed; volatile so the unlocked read in
     * getFlagMap sees a map published by another thread.
     */
    public volatile Map<String, String> flagCache = null;
    public Uri uri;
    public ContentResolver resolver;

    public ContentProviderFlagLoader(ContentResolver contentResolver, Uri uri) {
        this.resolver = Objects.requireNonNull(contentResolver);
        this.uri = Objects.requireNonNull(uri);
        contentResolver.registerContentObserver(uri, false, this.observer);
    }

    public static ContentProviderFlagLoader getInstance(ContentResolver contentResolver, Uri uri) {
        ContentProviderFlagLoader loader;
        synchronized (ContentProviderFlagLoader.class) {
            Map<Uri, ContentProviderFlagLoader> map = instances;
            loader = map.get(uri);
            if (loader == null) {
                // If observer registration throws SecurityException, nothing is cached and null is
                // returned, so a later call tries again.
                try {
                    loader = new ContentProviderFlagLoader(contentResolver, uri);
                    map.put(uri, loader);
                } catch (SecurityException e) {
                }
            }
        }
        return loader;
    }

    public static void clearInstances() {
        synchronized (ContentProviderFlagLoader.class) {
            for (ContentProviderFlagLoader next : instances.values()) {
                next.resolver.unregisterContentObserver(next.observer);
            }
            instances.clear();
        }
    }


    @Override
    public final Object resolve(String str) {
        // Returns null for a key the provider did not supply, including after a failed load.
        return this.getFlagMap().get(str);
    }

    public final Map<String, String> getFlagMap() {
        Map<String, String> map = this.flagCache;
        if (map == null) {
            synchronized (this.lock) {
                map = this.flagCache;
                if (map == null) {
                    // Disk reads are allowed on this thread only while the query runs; the finally
                    // restores the previous policy even on failure.
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        map = (Map)
                                CommonUtils.runWithClearedAndRestoredCallingIdentity(new FlagMapLoader(this));
                    } catch (SQLiteException | IllegalStateException | SecurityException e) {
                        Log.e("ConfigurationContentLoader",
                                "PhenotypeFlag unable to load ContentProvider, using default values");

                        map = null;
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                    // A failed load leaves flagCache null, so the next call queries again instead
                    // of caching the failure.
                    this.flagCache = map;

                }
            }
        }
        // Callers never get null: a failed load yields an empty map.
        return map != null ? map : Collections.emptyMap();
    }
}
