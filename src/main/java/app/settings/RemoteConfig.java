/*
 * Keeps one lazily created wrapper around FirebaseRemoteConfig and pushes the fetched values into
 * the rest of the app. The constructor applies a 15 second fetch timeout and installs the static
 * defaults as strings. fetchIfNeeded starts at most one fetch at a time, and the completion comes
 * back to this instance's onComplete. That callback activates the config, and applyValues then
 * resizes or disables the ResourceUtils string cache, tells ApplicationWatcher to ignore the
 * excluded packages, and publishes the conflicting packages and the latest version code through
 * the static LiveData fields.
 */
package app.settings;


import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonDataException;

import app.logging.Logger;
import app.resources.ResourceUtils;
import app.ui.activity.BaseApplication;
import app.util2.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads the remote configuration and applies its values to the application
 */
public final class RemoteConfig implements OnCompleteListener<Void> {
    /**
     * Despite its name, this receives the parsed 'conflicting_packages' set minus this app's own
     * package name, while 'excluded_applications' goes to ApplicationWatcher instead.
     */
    public static MutableLiveData<PackageSet> excludedPackages = new MutableLiveData<>();
    /**
     * Posted with postValue from applyValues, so it can be updated from any thread; without a
     * fetched value it falls back to the default of 0.
     */
    public static MutableLiveData<Long> versionCode = new MutableLiveData<>();

    public static FirebaseRemoteConfigSettings config;
    public static HashMap<String, Object> defaults = new HashMap<>();
    /**
     * Set by the compareAndSet in fetchIfNeeded and cleared at the start of onComplete, so at most
     * one fetch is in flight at a time.
     */
    public static AtomicBoolean fetching = new AtomicBoolean(false);
    public static Object lock = new Object();
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    public static volatile RemoteConfig instance;

    static {
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        builder.setFetchTimeoutInSeconds(15L);
        config = builder.build();

        // The constructor turns these into strings before registering them, so 0 becomes "0", true
        // becomes "true" and 524288 becomes "524288".
        defaults.put("latest_version_code", 0);
        defaults.put("latest_version_name", "");
        defaults.put("minimum_version_code", 0);
        defaults.put("string_resource_cache_enabled", true);
        defaults.put("string_resource_cache_size", 524288);
    }

    public FirebaseRemoteConfig remoteConfig;

    public RemoteConfig() {
        // init
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        this.remoteConfig = remoteConfig;

        remoteConfig.setConfigSettingsAsync(config);

        // defaults
        HashMap<String, Object> stringDefaults = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            // Byte arrays are decoded with the platform default charset, and every other value
            // goes through toString.
            if (value instanceof byte[]) {
                stringDefaults.put(entry.getKey(), new String((byte[]) value));
                continue;
            }
            stringDefaults.put(entry.getKey(), value.toString());
        }

        remoteConfig.setDefaultsAsync(stringDefaults);
    }

    /**
     * Fetch remote config if it's possible and if it's not already doing so
     */
    @SuppressWarnings("ConstantConditions")
    public static void fetchIfNeeded() {
        RemoteConfig instance = getInstance();
        if (instance == null) {
            return;
        }

        if (fetching.compareAndSet(false, true)) {
            // 21600 seconds (six hours) is the cache expiration passed to fetch; the completion
            // goes to this instance's onComplete.
            instance.remoteConfig.fetch(21600L).addOnCompleteListener(instance);
        }
    }

    /**
     * Gets the [RemoteConfig] instance or null if it's not initialized
     *
     * @return The [RemoteConfig] instance
     */
    public static RemoteConfig getInstance() {
        // Double-checked locking: the first null test skips the lock once the instance exists, and
        // the second stops two threads from both constructing it.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    try {
                        instance = new RemoteConfig();
                    } catch (IllegalStateException e) {
                        Logger.log(Log.INFO, "RemoteConfig", "FirebaseRemoteConfig is not initialized yet", null);
                    }
                }
            }
        }

        return instance;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Cleared before anything else so a later fetchIfNeeded can start again, even if
        // activation or applyValues never finishes.
        fetching.set(false);

        // A failure is only logged. Once activation completes, the values are still applied from
        // whatever the config holds.
        if (!task.isSuccessful()) {
            Logger.log(Log.WARN, "RemoteConfig", "Failed to load remote config!", null);
        }

        // Activation runs after both success and failure, so applyValues always uses whatever the
        // config holds, which may be only the defaults.
        remoteConfig.activate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> activation) {
                applyValues();
            }
        });
    }

    private void applyValues() {
        // Resource cache
        boolean cacheEnabled = remoteConfig.getBoolean("string_resource_cache_enabled");

        ResourceUtils.cacheEnabled.set(cacheEnabled);
        // When the cache is switched off, the existing cache is also trimmed with -1 under
        // ResourceUtils.lock.
        if (!cacheEnabled) {
            synchronized (ResourceUtils.lock) {
                ResourceUtils.cache.trimToSize(-1);
            }
        }

        long stringResourceCacheSize = remoteConfig.getLong("string_resource_cache_size");
        // A size of zero or less keeps the current cache. Sizes above Integer.MAX_VALUE are
        // clamped, so 3000000000 becomes 2147483647.
        if (stringResourceCacheSize > 0) {
            synchronized (ResourceUtils.lock) {
                if (stringResourceCacheSize > Integer.MAX_VALUE) {
                    stringResourceCacheSize = Integer.MAX_VALUE;
                }
                int size = (int) stringResourceCacheSize;
                // The cache is rebuilt only when the size changes; the old cache is trimmed first
                // and then replaced with a new StringCache of the new size.
                if (ResourceUtils.cacheSize != stringResourceCacheSize) {
                    ResourceUtils.cache.trimToSize(-1);
                    ResourceUtils.cache = new ResourceUtils.StringCache(size);
                    ResourceUtils.cacheSize = size;
                }
            }
        }

        // Excluded applications
        String excluded = remoteConfig.getString("excluded_applications");
        if (!CommonUtils.isEmptyOrBlank(excluded)) {
            try {
                // Each entry is trimmed before it is ignored and blank entries are skipped, so ["
                // a ", ""] ignores only "a".
                ExcludedAppsConfig config = CommonUtils.fromJson(excluded, ExcludedAppsConfig.class);
                for (String packageName : config.excludedApplications) {
                    if (!CommonUtils.isEmptyOrBlank(packageName)) {
                        ApplicationWatcher.getInstance().ignorePackage(packageName.trim());
                    }
                }
            } catch (JsonDataException | IOException e) {
                Logger.log(Log.WARN, "RemoteConfig", "Failed to parse 'excluded_applications'", e);
            }
        }

        // Conflicting packages
        String conflicts = remoteConfig.getString("conflicting_packages");
        // Starts empty, so a missing, blank or unparsable value still publishes an empty set.
        PackageSet conflictingPackages = new PackageSet();

        if (!CommonUtils.isEmptyOrBlank(conflicts)) {
            try {
                PackagesConfig conflictingPackagesConfig = CommonUtils.fromJson(conflicts, PackagesConfig.class);
                conflictingPackages.addAll(conflictingPackagesConfig.packages);
            } catch (JsonDataException | IOException e) {
                Logger.log(Log.WARN, "RemoteConfig", "Failed to parse 'conflicting_packages'", e);
            }
        }

        // Always removes this app's own package, so the app never treats itself as conflicting.
        conflictingPackages.remove(BaseApplication.instance.getPackageName());
        // setValue has to run on the main thread; here it runs from the activation listener, which
        // is registered without an executor.
        excludedPackages.setValue(conflictingPackages);

        // Version
        versionCode.postValue(remoteConfig.getLong("latest_version_code"));
    }

    /**
     * Object representation of the 'excluded_applications' JSON value
     */
    @SuppressWarnings("WeakerAccess")
    public static class ExcludedAppsConfig {
        /**
         * Maps JSON such as {"excluded_applications": ["a", "b"]} onto this list.
         */
        @Json(name = "excluded_applications")
        public final ArrayList<String> excludedApplications = new ArrayList<>();
    }

    /**
     * Object representation of the 'conflicting_packages' JSON value
     */
    @SuppressWarnings("WeakerAccess")
    public static class PackagesConfig {
        /**
         * Maps JSON such as {"packages": ["a"]}; unlike the excluded list, these entries are added
         * without trimming or blank checks.
         */
        @Json(name = "packages")
        public final ArrayList<String> packages = new ArrayList<>();
    }
}
