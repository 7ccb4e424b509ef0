package app.ui.helpers.launcher.stages;

import java.util.ArrayList;

/**
 * The launcher stages in the order the launcher runs them (filled by ServiceLocator.onCreate).
 */
public final class LauncherStages
{
    public static final ArrayList<LauncherStage> stages = new ArrayList<>();
}
