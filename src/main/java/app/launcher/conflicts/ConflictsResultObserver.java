/*
 * Finishes the conflict check stage with success when UninstallConflictingActivity returns,
 * ignoring the result, so the launcher moves on whether or not packages were uninstalled.
 */
package app.launcher.conflicts;

import androidx.activity.result.ActivityResultCallback;

import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;

public final class ConflictsResultObserver implements ActivityResultCallback
{
    public CheckConflictingFragment fragment;

    public ConflictsResultObserver(CheckConflictingFragment fragment)
    {
        this.fragment = fragment;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object object)
    {
        this.fragment.finishStage(LauncherStageResult.Success);
    }
}
