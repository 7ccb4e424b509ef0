/*
 * Launcher stage that waits until ApplicationWatcher reports that the application list has
 * finished loading. It declares no shouldShow override and no view logic of its own. onCreate
 * observes the loading state with LoadApplicationsObserver, which removes itself and finishes the
 * stage with success once loading is false.
 */
package app.launcher.loadapps;

import android.content.Context;
import android.os.Bundle;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.core.manager.helpers.ui.launcher.LauncherFragment;
import app.ui.helpers.launcher.stages.LauncherStage;
import app.resources.ResourceUtils;

public final class LoadApplicationsFragment extends LauncherFragment
{
    public static LauncherStage stage;

    @Override
    public LauncherStage getStage()
    {
        return stage;
    }

    @Override
    public String getLogTag()
    {
        return "LoadApplicationsFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Wait for the application list to finish loading
        ApplicationWatcher.getLoadingState().observe(this, new LoadApplicationsObserver(this));
    }

    public static class LoadApplicationsStage extends LauncherStage
    {
        @Override
        public LauncherFragment createFragment(Context context)
        {
            return new LoadApplicationsFragment();
        }

        @Override
        public String getTitle(Context context)
        {
            return ResourceUtils.getString(context, R.string.loading_applications);
        }
    }

    static
    {
        // Single instance created at class load and returned by getStage.
        LoadApplicationsFragment.stage = new LoadApplicationsFragment.LoadApplicationsStage();
    }
}
