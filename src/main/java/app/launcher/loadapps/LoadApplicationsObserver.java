/*
 * Watches ApplicationWatcher's loading flag for LoadApplicationsFragment and finishes that stage
 * with success the first time the flag is false.
 */
package app.launcher.loadapps;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;

public final class LoadApplicationsObserver implements Observer
{
    public LoadApplicationsFragment fragment;

    public LoadApplicationsObserver(LoadApplicationsFragment fragment)
    {
        this.fragment = fragment;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object)
    {
        final LoadApplicationsFragment f = this.fragment;
        Boolean value = (Boolean) object;
        // If loading is complete then finish the stage
        if (!value)
        {
            // Removing the observers first stops a later false value from finishing the stage a
            // second time.
            ApplicationWatcher.getLoadingState().removeObservers(f);
            f.finishStage(LauncherStageResult.Success);
        }
    }
}
