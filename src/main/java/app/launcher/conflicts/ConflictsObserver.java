/*
 * Handles the excluded package list from RemoteConfig for CheckConflictingFragment. It stops
 * observing after the first value and checks whether any listed package is installed. On the first
 * match it launches UninstallConflictingActivity through the fragment's launcher; otherwise the
 * stage finishes with success.
 */
package app.launcher.conflicts;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;
import com.dalrimex.appmanager.ui.launcher.conflicting.UninstallConflictingActivity;

import app.ui.helpers.ActivityHelper;
import app.settings.RemoteConfig;
import app.packages.PackageUtils;

public final class ConflictsObserver implements Observer
{
    public CheckConflictingFragment fragment;

    public ConflictsObserver(CheckConflictingFragment fragment)
    {
        this.fragment = fragment;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object)
    {
        final CheckConflictingFragment f = this.fragment;
        final PackageSet value = (PackageSet) object;
        // Stop observing once the package list has arrived
        RemoteConfig.excludedPackages.removeObservers(f);
        if (ActivityHelper.sizeOf(value) > 0)
        {
            Context context = f.requireContext();
            boolean matchFound = false;
            // Stops at the first installed package, since one match is enough to open the
            // uninstall screen.
            for (String excludedPackage : value)
            {
                if (PackageUtils.isPackageInstalled(context, excludedPackage))
                {
                    matchFound = true;
                    break;
                }
            }

            if (matchFound)
            {
                // Let the user uninstall the conflicting packages
                Intent intent = new Intent(f.requireContext(), UninstallConflictingActivity.class)
                        .putExtra("com.dalrimex.appmanager.extra.FROM_LAUNCHER", true);
                f.conflictsLauncher.launch(intent, null);
                // Returning here keeps the stage open; ConflictsResultObserver finishes it when
                // the activity returns.
                return;
            }
        }
        // Reached for an empty list, or when no listed package is installed.
        f.finishStage(LauncherStageResult.Success);
    }
}
