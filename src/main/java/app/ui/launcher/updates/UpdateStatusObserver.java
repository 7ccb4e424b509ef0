/*
 * Ends the update-check stage once the update dialog's dismissed value changes, using whether an
 * update is required to choose the result.
 */
package app.ui.launcher.updates;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;

import app.ui.base.DeviceUtils;

/**
 * {@link Observer} for retrieving change in status for the {@link app.ui.updatedialog.UpdateDialogFragment}.
 */
public final class UpdateStatusObserver implements Observer
{
    public CheckUpdatesFragment fragment;

    public UpdateStatusObserver(final CheckUpdatesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object status)
    {
        // The emitted status is ignored; only the current requirement decides the result.
        final boolean uninstallRequired = DeviceUtils.isUpdateRequired();
        // A required update gives Failure, so the launch stops here; an optional update gives
        // Success.
        fragment.finishStage(uninstallRequired ? LauncherStageResult.Failure : LauncherStageResult.Success);
    }
}
