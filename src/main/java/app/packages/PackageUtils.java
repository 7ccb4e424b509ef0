/*
 * Helpers for reading data about installed packages: a display label with several fallbacks, a
 * PackageDetails lookup that returns null on failure, and an installation check.
 */
package app.packages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import app.util2.CommonUtils;

import java.util.regex.Pattern;

public class PackageUtils {

    // region - Static Methods

    public static volatile PackageInfo cachedInfo;
    public static Object lock = new Object();

    public static String getAppLabel(final PackageManager packageManager, final PackageItemInfo packageItemInfo) {
        String label = null;

        // Sources are tried in order: the label resource, nonLocalizedLabel, the last
        // dot-separated part of name, then packageName. Each step runs only while the label is
        // still null, empty or blank.
        if (packageItemInfo.labelRes != 0) {
            label = packageItemInfo.loadLabel(packageManager).toString();
        }

        if (CommonUtils.isEmptyOrBlank(label) && !CommonUtils.isEmptyOrBlank(CommonUtils.toStringOrNull(packageItemInfo.nonLocalizedLabel))) {
            label = packageItemInfo.nonLocalizedLabel.toString();
        }

        if (CommonUtils.isEmptyOrBlank(label) && !CommonUtils.isEmptyOrBlank(packageItemInfo.name)) {
            // For example, "com.example.ui.MainActivity" gives "MainActivity". A name made only of
            // dots splits into an empty array, so the whole name is kept.
            final String labelParts[] = packageItemInfo.name.split(Pattern.quote("."));
            if (labelParts.length > 0) {
                label = labelParts[(labelParts.length - 1)];
            }
            else {
                label = packageItemInfo.name;
            }
        }

        if (CommonUtils.isEmptyOrBlank(label)) {
            label = packageItemInfo.packageName;
        }

        return (label);
    }

    public static PackageDetails getCurrentPackage(final Context context) {
        return findPackage(context, context.getPackageName());
    }

    public static PackageDetails findPackage(final Context context, final String name) {
        // This check sits outside the try, so whatever it raises reaches the caller instead of
        // becoming null.
        CommonUtils.checkNotBlank("packageName", name);

        try {
            final PackageDetails applicationInfo = new PackageDetails(context.getPackageManager(), name);

            return applicationInfo;
        }
        catch(PackageManager.NameNotFoundException | RuntimeException ex) {
            return null;
        }
    }

    /**
     * Check whether a given application is installed
     *
     * @param context application or activity context
     * @param packageName package to check for installation
     * @return true if the package is installed, false otherwise
     */
    public static boolean isPackageInstalled(
            final Context context,
            final String packageName
    ) {
        CommonUtils.checkNotBlank("packageName", packageName);

        try {
            // Only whether this lookup throws matters, and the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException ex) {
            return (false);
        }

        return (true);
    }

    // endregion
}
