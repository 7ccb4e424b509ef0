package app.util;

import android.content.Context;

/**
 * The store that installed this app, for the device report.
 */
public final class InstallerInfo {
    private InstallerInfo() {
    }

    /**
     * @return the installer's package name, or "unknown" when the app was not installed by a store
     */
    public static String getApplicationInstaller(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "unknown" : installer;
    }
}
