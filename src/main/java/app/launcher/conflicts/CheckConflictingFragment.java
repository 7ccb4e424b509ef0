/*
 * Launcher stage that checks whether any package from the remote config's excluded list is
 * installed and, if so, lets the user uninstall it. The stage is shown only when conflict checking
 * is enabled in ApplicationSettings. onCreate observes RemoteConfig.excludedPackages with
 * ConflictsObserver, which either launches the uninstall activity through conflictsLauncher or
 * finishes the stage. ConflictsResultObserver finishes the stage with success when that activity
 * returns.
 */
package app.launcher.conflicts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.helpers.ServiceLocator;
import app.core.manager.helpers.ui.launcher.LauncherFragment;
import app.ui.helpers.launcher.stages.LauncherStage;
import app.settings.ApplicationSettings;
import app.settings.RemoteConfig;
import app.resources.ResourceUtils;

public final class CheckConflictingFragment extends LauncherFragment
{
    public static LauncherStage stage;
    public final ActivityResultLauncher<Intent> conflictsLauncher;

    public CheckConflictingFragment()
    {
        // Registered in the constructor so the launcher exists before onCreate, where
        // ConflictsObserver may call it.
        this.conflictsLauncher =
                this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConflictsResultObserver(this));
    }

    @Override
    public LauncherStage getStage()
    {
        return stage;
    }

    @Override
    public String getLogTag()
    {
        return "CheckConflictingFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Listen for the package list defined in RemoteConfig
        RemoteConfig.excludedPackages.observe(this, new ConflictsObserver(this));
    }

    public static final class CheckConflictingStage extends LauncherStage
    {
        @Override
        public LauncherFragment createFragment(Context context)
        {
            return new CheckConflictingFragment();
        }

        @Override
        public boolean shouldShow(Context context)
        {
            // Only show stage if checking for conflicts is enabled
            return ServiceLocator.getProvider(ApplicationSettings.class).isCheckForConflicts();
        }

        @Override
        public String getTitle(Context context)
        {
            return ResourceUtils.getString(context, R.string.checking_for_conflicts);
        }
    }

    static
    {
        // Created once at class load; every fragment returns this instance from getStage.
        CheckConflictingFragment.stage = new CheckConflictingFragment.CheckConflictingStage();
    }
}
