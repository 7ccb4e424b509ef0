package app.ui.base;

import app.settings.ApplicationSettings;
import app.settings.RemoteConfig;
import app.ui.activity.ApplicationDetailsDirections;
import app.ui.helpers.ServiceLocator;
import app.util2.CommonUtils;

/**
 * Update checks against Remote Config, and the way to an application's details.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * @return the directions to the details of the given package
     */
    public static ApplicationDetailsDirections toAppDetailsAction(final String packageName) {
        return new ApplicationDetailsDirections(packageName, null);
    }

    /**
     * @return whether Remote Config names a newer version ("latest_version_code") than this one
     */
    public static boolean isUpdateAvailable() {
        final Long latest = RemoteConfig.versionCode.getValue();
        return latest != null && latest > AppContextProvider.getVersionCode();
    }

    /**
     * @return whether this version is older than Remote Config's "minimum_version_code"
     */
    public static boolean isUpdateRequired() {
        final RemoteConfig config = RemoteConfig.getInstance();
        return config != null && config.remoteConfig.getLong("minimum_version_code") > AppContextProvider.getVersionCode();
    }

    /**
     * @return whether an update is available and either required or no longer postponed by the dialog's
     * "check_for_updates_delay"
     */
    public static boolean shouldShowUpdateDialog() {
        return isUpdateAvailable() && (isUpdateRequired() || CommonUtils.elapsedSince(
                ServiceLocator.getProvider(ApplicationSettings.class).getDate("check_for_updates_delay")) >= 0);
    }
}
