/*
 * Reads this app's package details and version code through AppContextProvider.context, which is
 * set once the application's onCreate runs.
 */
package app.info;

import app.packages.PackageDetails;
import app.packages.PackageUtils;
import app.ui.base.AppContextProvider;

/**
 * This app's own version.
 */
public final class VersionInfo {
    private VersionInfo() {
    }

    public static PackageDetails get() {
        return PackageUtils.getCurrentPackage(AppContextProvider.context);
    }

    public static int getVersionCode() {
        return AppContextProvider.getVersionCode();
    }
}
