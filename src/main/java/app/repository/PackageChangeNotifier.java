package app.repository;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.components.models.PackageChange;

import lombok.RequiredArgsConstructor;

/**
 * Notifies an {@link ApplicationWatcher.PackageChangeListener} of a package change.
 */
@RequiredArgsConstructor
public final class PackageChangeNotifier implements Runnable
{
    /**
     * The {@link ApplicationWatcher.PackageChangeListener} instance that requires notification.
     */
    public final ApplicationWatcher.PackageChangeListener listener;

    /**
     * The package name to pass in notifications.
     */
    public final String packageName;

    /**
     * The {@link PackageChange} to pass in notifications.
     */
    public final PackageChange change;

    /**
     * The listener gets the values captured at construction on whichever thread runs this
     * Runnable.
     */
    @Override
    public void run()
    {
        listener.onPackageChanged(packageName, change);
    }
}
