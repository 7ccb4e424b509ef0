package app.repository;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;

import app.ui.base.AppContextProvider;
import app.logging.Logger;
import app.model.entry.ApplicationEntry;
import app.model.entry.EntryComparator;
import app.util2.CommonUtils;

import com.dalrimex.appmanager.components.models.PackageChange;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Base repository which contains a collection of {@link ApplicationEntry} objects, both by package name and
 * sorted.
 * <p> Entries are loaded from the {@link PackageManager}; all changes to the collection go through the methods
 * of this class.
 */
public class ApplicationRepository
{
    /**
     * Cached ANDROID_ID of this device.
     */
    public static String androidId;

    /**
     * Used to lock access to {@link #androidId}.
     */
    public static Object lock = new Object();

    /**
     * Package names (a trailing "*" matches a prefix) that are neither tracked nor stored.
     */
    public static CopyOnWriteArraySet<String> ignoredPackages = new CopyOnWriteArraySet<>();

    /**
     * Device IDs on which no package is ignored.
     */
    public static HashSet<String> trustedDeviceIds = new HashSet<>();

    /**
     * A pattern ending in "*" matches by prefix, so "com.knox.*" covers every name starting with
     * "com.knox.". Other patterns must match the whole name exactly.
     */
    static
    {
        ignoredPackages.add("android");
        ignoredPackages.add("com.android.providers.downloads");
        ignoredPackages.add("com.android.vending");
        ignoredPackages.add("com.dalrimex.*");
        ignoredPackages.add("com.google.android.gms");
        ignoredPackages.add("com.knox.*");
        ignoredPackages.add("com.noshufou.android.su");
        ignoredPackages.add("com.samsung.android.kgclient");
        ignoredPackages.add("com.samsung.android.knox.*");
        ignoredPackages.add("com.samsung.klmsagent");
        ignoredPackages.add("com.samsung.knox.*");
        ignoredPackages.add("com.sec.enterprise.knox.*");
        ignoredPackages.add("eu.chainfire.supersu");
        ignoredPackages.add("org.zenthought.android.su");

        // When this device's ANDROID_ID is in this set, isIgnored returns false for every package.
        trustedDeviceIds.add("02baf5962ef02aad");
        trustedDeviceIds.add("3b629dbd41012602");
    }

    /**
     * Hash table used to store the information for every package currently installed.
     */
    public final ConcurrentHashMap<String, ApplicationEntry> entriesByPackage = new ConcurrentHashMap<>(250, 0.9f, 1);

    /**
     * Lock used to guard the data integrity of {@link #entriesByPackage} and {@link #sortedEntries}.
     */
    public final Object entriesLock = new Object();

    /**
     * Sorted set of all application entries.
     */
    public final ConcurrentSkipListSet<ApplicationEntry> sortedEntries = new ConcurrentSkipListSet<>(new EntryComparator());

    /**
     * The {@link Context} instance to be used for tasks which need it.
     */
    public final Context context;

    /**
     * Keeps the application context so the repository does not hold on to a shorter-lived context
     * that is passed in.
     */
    public ApplicationRepository(final Context context)
    {
        this.context = context.getApplicationContext();
    }

    /**
     * Checks if the specified {@code packageName} resides within
     * {@link #ignoredPackages}. If it is a match, data related to the
     * package will not be retrieved or stored. Nothing is ignored on trusted devices.
     *
     * @param packageName The package name to check.
     * @return True if {@code packageName} is being filtered; false otherwise.
     */
    public static boolean isIgnored(final String packageName)
    {
        // The ID is read once and cached under the lock. A blank result is read again on the next
        // call. AppContextProvider.context must be set before the first call.
        synchronized (lock)
        {
            if (CommonUtils.isEmptyOrBlank(androidId))
            {
                androidId = Settings.Secure.getString(AppContextProvider.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }

        // This check comes before the name check, so on a trusted device every name, even a blank
        // one, is not ignored.
        if (trustedDeviceIds.contains(androidId))
        {
            return false;
        }

        // Blank names are never reported as ignored. createEntry and refreshPackage reject them
        // separately.
        if (CommonUtils.isEmptyOrBlank(packageName))
        {
            return false;
        }

        for (final String ignoredPackage : ignoredPackages)
        {
            // Blank patterns are skipped. A lone "*" is not blank: its prefix is empty and matches
            // every package.
            if (CommonUtils.isEmptyOrBlank(ignoredPackage))
            {
                continue;
            }

            if (ignoredPackage.endsWith("*"))
            {
                // For example, "com.knox.*" gives the prefix "com.knox.". That matches
                // "com.knox.foo" but not "com.knox".
                final String prefix = ignoredPackage.substring(0, ignoredPackage.length() - 1);

                if (packageName.startsWith(prefix))
                {
                    return true;
                }
            }
            else if (ignoredPackage.equals(packageName))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Attempts to create an {@link ApplicationEntry} instance for the specified
     * {@code context} and {@code packageName}.
     *
     * @param context     The {@link Context} whose {@link PackageManager} is queried.
     * @param packageName The package name to pass to the {@link ApplicationEntry} constructor.
     * @param watched     The value to pass to the {@link ApplicationEntry} constructor.
     * @return An {@link ApplicationEntry} instance on success; null if the package is empty, ignored or not found.
     */
    @Nullable
    public static ApplicationEntry createEntry(final Context context, String packageName, final boolean watched)
    {
        if (CommonUtils.isEmptyOrBlank(packageName))
        {
            return null;
        }

        // The name is trimmed after the blank check so surrounding whitespace affects neither the
        // ignore check nor the lookup.
        packageName = packageName.trim();

        if (ApplicationRepository.isIgnored(packageName))
        {
            return null;
        }

        try
        {
            final PackageManager manager = context.getPackageManager();
            // Disabled components are requested so the entry still sees components that have been
            // turned off.
            final PackageInfo info = manager.getPackageInfo(packageName,
                    PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_SIGNATURES);

            if (info == null)
            {
                return null;
            }

            return new ApplicationEntry(info, manager, watched);
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            // A package that is no longer installed ends up here. It is logged and null is
            // returned, so the caller never sees the exception.
            Logger.log(Log.INFO, "ApplicationRepository", "Package '" + packageName + "' was not found", e);
            return null;
        }
    }

    /**
     * Adds {@code packageName} to {@link ApplicationRepository#ignoredPackages} and removes
     * every stored entry that is ignored from then on.
     *
     * @param packageName The package name to add to {@link ApplicationRepository#ignoredPackages}.
     */
    public void ignorePackage(final String packageName)
    {
        // add returns false for a pattern already present, so repeating a pattern skips the scan.
        if (!ignoredPackages.add(packageName))
        {
            return;
        }

        // Matches are collected first and removed afterwards. A prefix pattern can match several
        // stored entries.
        final ArrayList<String> packages = new ArrayList<>();

        for (final ApplicationEntry entry : sortedEntries)
        {
            if (entry == null)
            {
                continue;
            }

            // On a trusted device isIgnored is always false, so the pattern is added but nothing
            // is removed.
            if (isIgnored(entry.info.packageName))
            {
                packages.add(entry.info.packageName);
            }
        }

        for (final String currentPackage : packages)
        {
            removeEntry(currentPackage);
        }
    }

    /**
     * Attempts to retrieve the {@link ApplicationEntry} data associated with
     * {@code packageName}. If the {@code packageName} has not been cached yet, it
     * will attempt to retrieve the data from {@link PackageManager} in a synchronous
     * fashion.
     *
     * @param packageName The package name of the data to retrieve.
     * @return The {@link ApplicationEntry} instance associated with {@code packageName}.
     * Null if the {@code packageName} could not be found.
     */
    @Nullable
    public ApplicationEntry getEntry(final String packageName)
    {
        // On a miss the package is loaded synchronously, which also calls onPackageChanged with
        // Changed when found. Ignored or missing packages stay null and are queried again on every
        // call.
        ApplicationEntry entry = entriesByPackage.get(packageName);

        if (entry == null)
        {
            refreshPackage(packageName, PackageChange.Changed);
            entry = entriesByPackage.get(packageName);
        }

        return entry;
    }

    /**
     * @return The TAG to be used for logging in sub-classes.
     */
    public String getTag()
    {
        return "ApplicationRepository";
    }

    /**
     * Determines if {@code packageName} should be tracked/watched. Should only be overridden
     * if the sub-class implementation of {@link ApplicationRepository} requires specific tracking logic
     * that differs from the base implementation.
     *
     * @param packageName The package name to check.
     * @return true if the package should be tracked; false otherwise.
     */
    public boolean shouldTrackPackage(final String packageName)
    {
        // The base returns false, so entries built by refreshPackage are unwatched unless a
        // subclass overrides this.
        return false;
    }

    /**
     * Reloads the {@link ApplicationEntry} instance for {@code packageName}.
     * No-op if the package name is empty or ignored.
     *
     * @param packageName The package name to refresh.
     * @param change      The change to pass to {@link #onPackageChanged(String, PackageChange)}.
     */
    public void refreshPackage(String packageName, final PackageChange change)
    {
        if (CommonUtils.isEmptyOrBlank(packageName))
        {
            return;
        }

        packageName = packageName.trim();

        if (ApplicationRepository.isIgnored(packageName))
        {
            return;
        }

        try
        {
            final PackageManager manager = context.getPackageManager();
            final PackageInfo info = manager.getPackageInfo(packageName,
                    PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_SIGNATURES);

            if (info == null)
            {
                return;
            }

            // The watched flag comes from shouldTrackPackage, so a subclass override decides it
            // here.
            final ApplicationEntry entry = new ApplicationEntry(info, manager, shouldTrackPackage(packageName));
            putEntry(packageName, entry, change);
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            Logger.log(Log.INFO, getTag(), "Package '" + packageName + "' was not found", e);
        }
    }

    /**
     * Called after a package change has been applied to the stored entries.
     *
     * @param packageName The package name being notified.
     * @param change      The change that occurred.
     */
    public void onPackageChanged(final String packageName, final PackageChange change)
    {

    }

    /**
     * Adds {@code entry} to {@link #entriesByPackage} and {@link #sortedEntries}.
     *
     * @param packageName The package name associated with {@code entry}.
     * @param entry       The entry to add to {@link #entriesByPackage} and {@link #sortedEntries}.
     * @param change      The change to notify; no notification if null.
     */
    public final void putEntry(final String packageName, final ApplicationEntry entry, final PackageChange change)
    {
        // Both collections change under entriesLock so the map and the sorted set stay in step.
        // Each is concurrent on its own, but the pair is not.
        synchronized (entriesLock)
        {
            entriesByPackage.put(packageName, entry);
            // The sorted set treats entries that compare equal as duplicates, so add alone would
            // be a no-op. Removing the equal element first lets the new instance take its place.
            sortedEntries.remove(entry);
            sortedEntries.add(entry);
        }

        // Unlike in removeEntry, the notification here runs after the lock is released.
        if (change != null)
        {
            onPackageChanged(packageName, change);
        }
    }

    /**
     * Removes the {@link ApplicationEntry} instance associated with {@code packageName}
     * from this {@link ApplicationRepository} instance.
     *
     * @param packageName The package name to remove from this {@link ApplicationRepository} instance.
     */
    public final void removeEntry(final String packageName)
    {
        synchronized (entriesLock)
        {
            final ApplicationEntry entry = entriesByPackage.remove(packageName);

            // Only a package that was actually stored is dropped from the sorted set and triggers
            // a Removed notification.
            if (entry != null)
            {
                sortedEntries.remove(entry);
                // This callback runs while entriesLock is held. An override must not wait on
                // another thread that needs this lock.
                onPackageChanged(packageName, PackageChange.Removed);
            }
        }
    }
}
