/*
 * A snapshot of one installed package's display label, version code and version name, read once
 * from PackageManager when constructed.
 */
package app.packages;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageDetails {

    // region - Fields

    public final String label;
    public final int versionCode;

    /**
     * For example, version name "1.2" with code 12 gives "1.2 (12)". A null name prints as "null".
     */
    @Override
    public String toString() {
        return (new StringBuilder()
                .append(versionName)
                .append(" (")
                .append(versionCode)
                .append(")"))
                .toString();
    }

    public final String versionName;

    // endregion

    // region - Constructors

    public PackageDetails(final PackageManager packageManager, final String packageName) throws PackageManager.NameNotFoundException {
        // A missing package throws NameNotFoundException. A null result is turned into a
        // RuntimeException, and PackageUtils.findPackage catches both and returns null.
        final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

        if (packageInfo == null) {
            throw new RuntimeException("Unable to retrieve PackageInfo for " + packageName);
        }

        this.label = PackageUtils.getAppLabel(packageManager, packageInfo.applicationInfo);
        this.versionCode = packageInfo.versionCode;
        this.versionName = packageInfo.versionName;
    }

    // endregion
}
