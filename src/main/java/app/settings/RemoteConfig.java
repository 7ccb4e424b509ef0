package app.settings;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.squareup.moshi.JsonDataException;

import d.c.b.t.e_2;
import d.c.b.t.f_2;
import d.c.b.t.g_2;
import d.c.b.t.j;
import d.c.b.t.l.k;
import d.c.b.t.l.m;

import app.logging.Logger;
import app.resources.ResourceUtils;
import app.ui.activity.BaseApplication;
import app.util2.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the remote configuration and applies its values to the application
 */
public final class RemoteConfig implements d.c.a.c.g.c_2<Void> {
    /**
     * fetchIfNeeded registers this instance as the completion callback, and c then applies the
     * fetched values to app state.
     */
    public static MutableLiveData<PackageSet> excludedPackages = new MutableLiveData<>();
    public static MutableLiveData<Long> versionCode = new MutableLiveData<>();

    public static g_2 config;
    /**
     * Every key read in c has a default here. Values are converted to strings before being handed
     * over as default configs.
     */
    public static HashMap<String, Object> defaults = new HashMap<>();
    public static AtomicBoolean fetching = new AtomicBoolean(false);
    public static Object lock = new Object();
    public static volatile RemoteConfig instance;

    static {
        g_2.b_2 builder = new g_2.b_2();
        builder.a = 15L;
        config = new g_2(builder, null);

        // The defaults are 0 for the version codes, "" for the version name, true for the string
        // cache flag and 524288 for the cache size.
        defaults.put("latest_version_code", 0);
        defaults.put("latest_version_name", "");
        defaults.put("minimum_version_code", 0);
        defaults.put("string_resource_cache_enabled", true);
        defaults.put("string_resource_cache_size", 524288);
    }

    public f_2 remoteConfig;

    /**
     * Can throw IllegalStateException. getInstance catches it and leaves instance null, so a later
     * call tries again.
     */
    public RemoteConfig() {
        // init
        d.c.b.c_2 firebaseApp = d.c.b.c_2.b();
        firebaseApp.a();
        f_2 remoteConfig = firebaseApp.d_5.a(j.class).c();
        this.remoteConfig = remoteConfig;

        CommonUtils.callOnExecutor(remoteConfig.b, new d.c.b.t.d_2(remoteConfig, config));

        // defaults
        HashMap<String, String> stringDefaults = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            // A byte[] is decoded with the platform charset, and any other value uses toString.
            // For example, 524288 becomes "524288" and true becomes "true".
            if (value instanceof byte[]) {
                stringDefaults.put(entry.getKey(), new String((byte[]) value));
                continue;
            }
            stringDefaults.put(entry.getKey(), value.toString());
        }

        d.c.b.t.l.f_2 defaultConfigs;
        try {
            defaultConfigs = new d.c.b.t.l.f_2(new JSONObject(stringDefaults), d.c.b.t.l.f_2.f,
                    new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            // On failure the defaults are not registered, but the remoteConfig field is already
            // set, so the instance stays usable.
            CommonUtils.forResult(null);
            return;
        }

        remoteConfig.e.c(defaultConfigs).m(e_2.a);
    }

    /**
     * Fetch remote config if it's possible and if it's not already doing so
     */
    @SuppressWarnings("ConstantConditions")
    public static void fetchIfNeeded() {
        // When initialization is not possible yet, nothing is fetched and the fetching flag stays
        // false.
        RemoteConfig instance = getInstance();
        if (instance == null) {
            return;
        }

        // Only the caller that flips the flag from false to true starts a fetch, so at most one
        // fetch runs at a time.
        if (fetching.compareAndSet(false, true)) {
            k fetchHandler = instance.remoteConfig.f;
            fetchHandler.e.b()
                    .g(fetchHandler.c, new d.c.b.t.l.g_2(fetchHandler, 21600L))
                    .m(d.c.b.t.c_2.a)
                    .b(instance);
        }
    }

    /**
     * Gets the [RemoteConfig] instance or null if it's not initialized
     *
     * @return The [RemoteConfig] instance
     */
    public static RemoteConfig getInstance() {
        // Double-checked locking. instance is volatile, so other threads never see a partly
        // constructed object.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    try {
                        instance = new RemoteConfig();
                    } catch (IllegalStateException e) {
                        Logger.log(4, "RemoteConfig", "FirebaseRemoteConfig is not initialized yet", null);
                    }
                }
            }
        }

        return instance;
    }

    @Override
    public void c(d.c.a.c.g.g_2<Void> task) {
        // The flag is cleared first, whether or not the fetch succeeded, so that later fetches are
        // allowed again.
        fetching.set(false);

        // A failure is only logged. The values below are still applied from whatever the config
        // holds.
        if (!task.l()) {
            Logger.log(5, "RemoteConfig", "Failed to load remote config!", null);
        }

        d.c.a.c.g.g_2<d.c.b.t.l.f_2> configs = remoteConfig.c.b();
        d.c.a.c.g.g_2<d.c.b.t.l.f_2> otherConfigs = remoteConfig.d_5.b();
        CommonUtils.whenAllComplete(configs, otherConfigs)
                .g(remoteConfig.b, new d.c.b.t.b_2(remoteConfig, configs, otherConfigs));

        // Resource cache
        boolean cacheEnabled = false;
        m getHandler = remoteConfig.g;
        // A value matching m.e enables the cache and one matching m.f leaves it off. Otherwise the
        // d_5 source is tried, and if neither source matches the cache stays disabled.
        String value = m.d(getHandler.c, "string_resource_cache_enabled");
        if (value != null && m.e.matcher(value).matches()) {
            getHandler.a("string_resource_cache_enabled", m.b(getHandler.c));
            cacheEnabled = true;
        } else if (value != null && m.f.matcher(value).matches()) {
            getHandler.a("string_resource_cache_enabled", m.b(getHandler.c));
        } else {
            String fallbackValue = m.d(getHandler.d_5, "string_resource_cache_enabled");
            if (fallbackValue != null) {
                if (m.e.matcher(fallbackValue).matches()) {
                    cacheEnabled = true;
                } else if (!m.f.matcher(fallbackValue).matches()) {
                    m.e("string_resource_cache_enabled", "Boolean");
                }
            } else {
                m.e("string_resource_cache_enabled", "Boolean");
            }
        }

        ResourceUtils.cacheEnabled.set(cacheEnabled);
        if (!cacheEnabled) {
            // When caching is off, the cache is trimmed under ResourceUtils.lock so stale strings
            // are not kept.
            synchronized (ResourceUtils.lock) {
                ResourceUtils.cache.trimToSize(-1);
            }
        }

        long stringResourceCacheSize = remoteConfig.a("string_resource_cache_size");
        // A size of zero or less leaves the current cache untouched.
        if (stringResourceCacheSize > 0) {
            synchronized (ResourceUtils.lock) {
                // Clamped before the int cast. For example, 3000000000 becomes 2147483647 instead
                // of wrapping to a negative number.
                if (stringResourceCacheSize > Integer.MAX_VALUE) {
                    stringResourceCacheSize = Integer.MAX_VALUE;
                }
                int size = (int) stringResourceCacheSize;
                // The cache is replaced only when the size changes, and the old one is trimmed
                // first.
                if (ResourceUtils.cacheSize != stringResourceCacheSize) {
                    ResourceUtils.cache.trimToSize(-1);
                    ResourceUtils.cache = new ResourceUtils.StringCache(size);
                    ResourceUtils.cacheSize = size;
                }
            }
        }

        // Excluded applications
        String excluded = remoteConfig.b("excluded_applications");
        // Exclusions are only ever added here, never removed. A parse error adds none, because the
        // JSON is parsed fully before the loop.
        if (!CommonUtils.isEmptyOrBlank(excluded)) {
            try {
                ExcludedAppsConfig config = CommonUtils.fromJson(excluded, ExcludedAppsConfig.class);
                for (String packageName : config.excludedApplications) {
                    // Blank names are skipped and the rest are trimmed before they are added.
                    if (!CommonUtils.isEmptyOrBlank(packageName)) {
                        ApplicationWatcher.getInstance().ignorePackage(packageName.trim());
                    }
                }
            } catch (JsonDataException | IOException e) {
                Logger.log(5, "RemoteConfig", "Failed to parse 'excluded_applications'", e);
            }
        }

        // Conflicting packages
        String conflicts = remoteConfig.b("conflicting_packages");
        // A set is always published, and it is empty when the value is missing or fails to parse.
        PackageSet conflictingPackages = new PackageSet();

        if (!CommonUtils.isEmptyOrBlank(conflicts)) {
            try {
                PackagesConfig conflictingPackagesConfig = CommonUtils.fromJson(conflicts, PackagesConfig.class);
                conflictingPackages.addAll(conflictingPackagesConfig.packages);
            } catch (JsonDataException | IOException e) {
                Logger.log(5, "RemoteConfig", "Failed to parse 'conflicting_packages'", e);
            }
        }

        // The app's own package is removed, so it is never listed among the conflicting packages.
        conflictingPackages.remove(BaseApplication.instance.getPackageName());
        excludedPackages.setValue(conflictingPackages);

        // Version
        versionCode.h(remoteConfig.a("latest_version_code"));
    }

    /**
     * Object representation of the 'excluded_applications' JSON value
     */
    @SuppressWarnings("WeakerAccess")
    public static class ExcludedAppsConfig {
        /**
         * Expected JSON shape: {"excluded_applications": ["package", ...]}.
         */
        @com.squareup.moshi.Json(name = "excluded_applications")
        public final ArrayList<String> excludedApplications = new ArrayList<>();
    }

    /**
     * Object representation of the 'conflicting_packages' JSON value
     */
    @SuppressWarnings("WeakerAccess")
    public static class PackagesConfig {
        /**
         * Expected JSON shape: {"packages": ["package", ...]}.
         */
        @com.squareup.moshi.Json(name = "packages")
        public final ArrayList<String> packages = new ArrayList<>();
    }
}
