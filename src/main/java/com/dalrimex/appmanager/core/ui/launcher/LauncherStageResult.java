package com.dalrimex.appmanager.core.ui.launcher;

/**
 * How a launcher stage ended: Success goes on to the next stage, Failure to the stage's next stage
 * (or ends the app when it has none), Retry runs the stage again.
 */
public enum LauncherStageResult
{
    Success,
    Failure,
    Retry
}
