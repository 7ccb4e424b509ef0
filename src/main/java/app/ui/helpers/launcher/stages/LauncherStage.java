package app.ui.helpers.launcher.stages;

import android.content.Context;

import app.core.manager.helpers.ui.launcher.LauncherFragment;

/**
 * One step of the launcher: the fragment it shows, the message shown while it runs, whether it
 * has to run, and the stage that follows a failure.
 */
public abstract class LauncherStage
{
    public abstract LauncherFragment createFragment(Context context);

    public String getTitle(Context context)
    {
        return "";
    }

    /**
     * @return true when the stage has to run on this launch
     */
    public boolean shouldShow(Context context)
    {
        return true;
    }

    /**
     * @return the stage shown after a Failure, or null when a Failure ends the app
     */
    public LauncherStage getNextStage()
    {
        return null;
    }
}
