/*
 * Ends the changelog launcher stage with success once the changelog activity returns, whatever its
 * result, by calling back into the fragment that registered this callback.
 */
package app.launcher.changelog;

import androidx.activity.result.ActivityResultCallback;

import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;

public final class ChangelogResultObserver implements ActivityResultCallback
{
    public CheckChangelogFragment fragment;

    public ChangelogResultObserver(CheckChangelogFragment fragment)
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
