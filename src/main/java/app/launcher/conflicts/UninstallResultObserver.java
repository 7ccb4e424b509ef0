/*
 * Result callback that takes no action on the returned result; it only keeps a reference to the
 * UninstallConflictingActivity that created it.
 */
package app.launcher.conflicts;

import androidx.activity.result.ActivityResultCallback;

import com.dalrimex.appmanager.ui.launcher.conflicting.UninstallConflictingActivity;

public final class UninstallResultObserver implements ActivityResultCallback
{
    public UninstallConflictingActivity activity;

    public UninstallResultObserver(UninstallConflictingActivity activity)
    {
        this.activity = activity;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object object)
    {
        // Nothing is done with the uninstall result
    }
}
