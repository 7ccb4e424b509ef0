// Stand-in for the Samsung Knox SDK (a device API no registry serves): com.samsung.android.knox.application.ApplicationPolicy,
// only the members the app calls. Each policy acts through Android's PackageManager / PackageInstaller / ActivityManager
// on the device the app runs on, so the changed state can be read back; a refused or failed call returns false.
package com.samsung.android.knox.application;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;

/** Enables, disables, wipes and uninstalls applications and their components. */
public class ApplicationPolicy
{
    private final Context context;

    public ApplicationPolicy(final Context context)
    {
        this.context = context;
    }

    public boolean setDisableApplication(final String packageName)
    {
        return setApplicationState(packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    public boolean setEnableApplication(final String packageName)
    {
        return setApplicationState(packageName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public boolean setApplicationComponentState(final ComponentName component, final boolean enable)
    {
        try
        {
            context.getPackageManager().setComponentEnabledSetting(component, enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            return true;
        }
        catch (final RuntimeException e)
        {
            // SecurityException without the permission, IllegalArgumentException for an unknown component
            return false;
        }
    }

    /**
     * Clears the package's data: the app's own data through ActivityManager, another package's by deleting
     * the contents of its data directory (refused on a device without access to it).
     */
    public boolean wipeApplicationData(final String packageName)
    {
        try
        {
            if (context.getPackageName().equals(packageName))
            {
                return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
            }
            final ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            final File[] files = info.dataDir == null ? null : new File(info.dataDir).listFiles();
            if (files == null)
            {
                return false;
            }
            boolean deleted = true;
            for (final File file : files)
            {
                deleted &= delete(file);
            }
            return deleted;
        }
        catch (final PackageManager.NameNotFoundException | RuntimeException e)
        {
            return false;
        }
    }

    /**
     * Asks the PackageInstaller to remove the package (the result arrives as a broadcast to this app).
     * keepDataAndCache cannot be passed through the public API and is ignored.
     */
    public boolean uninstallApplication(final String packageName, final boolean keepDataAndCache)
    {
        try
        {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            final Intent result = new Intent(context.getPackageName() + ".knox.UNINSTALL_RESULT").setPackage(context.getPackageName());
            final PendingIntent sender = PendingIntent.getBroadcast(context, packageName.hashCode(), result,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            context.getPackageManager().getPackageInstaller().uninstall(packageName, sender.getIntentSender());
            return true;
        }
        catch (final PackageManager.NameNotFoundException | RuntimeException e)
        {
            return false;
        }
    }

    private boolean setApplicationState(final String packageName, final int state)
    {
        try
        {
            context.getPackageManager().setApplicationEnabledSetting(packageName, state, 0);
            return true;
        }
        catch (final RuntimeException e)
        {
            // SecurityException without the permission, IllegalArgumentException for an unknown package
            return false;
        }
    }

    private static boolean delete(final File file)
    {
        final File[] children = file.isDirectory() ? file.listFiles() : null;
        boolean deleted = true;
        if (children != null)
        {
            for (final File child : children)
            {
                deleted &= delete(child);
            }
        }
        return file.delete() && deleted;
    }
}
