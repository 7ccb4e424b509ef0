/*
 * Turns each scanned PackageInfo into an ApplicationEntry and stores it in the watcher of the scan
 * task, skipping null infos and ignored packages.
 */
package app.repository;

import android.content.pm.PackageInfo;
import android.util.Log;

import app.logging.Logger;
import app.model.entry.ApplicationEntry;
import app.ui.activity.BaseApplication;

import com.dalrimex.appmanager.components.ApplicationWatcher;

import java.util.function.Consumer;

import lombok.RequiredArgsConstructor;

/**
 * Creates and stores an {@link ApplicationEntry} for each {@link PackageInfo} whose package is not ignored.
 */
@RequiredArgsConstructor
public final class PackageInfoConsumer implements Consumer<PackageInfo>
{
    /**
     * The {@link ApplicationWatcher.InstalledPackagesScanTask} whose watcher receives the entries.
     */
    public final ApplicationWatcher.InstalledPackagesScanTask listener;

    @Override
    public void accept(final PackageInfo info)
    {
        if ((info != null) && !ApplicationRepository.isIgnored(info.packageName))
        {
            try
            {
                // The package is looked up again by name, so a package removed since the scan
                // yields null and is skipped.
                final ApplicationEntry entry = ApplicationRepository.createEntry(BaseApplication.instance, info.packageName,
                        listener.watcher.shouldTrackPackage(info.packageName));

                if (entry != null)
                {
                    // A null change is passed, which in ApplicationRepository#putEntry stores the
                    // entry without calling onPackageChanged.
                    listener.watcher.putEntry(info.packageName, entry, null);
                }
            }
            catch (final IllegalArgumentException e)
            {
                // Only this package is skipped; the consumer keeps accepting later infos.
                Logger.log(Log.INFO, "ApplicationWatcher", "Error creating ApplicationEntry", e);
            }
        }
    }
}
