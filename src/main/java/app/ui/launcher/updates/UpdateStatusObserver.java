package app.ui.launcher.updates;

import b.p.s;

import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;

import app.ui.base.DeviceUtils;

/**
 * {@link s} for retrieving change in status for the {@link app.ui.updatedialog.UpdateDialogFragment}.
 */
public final class UpdateStatusObserver implements s
{
    public CheckUpdatesFragment fragment;

    public UpdateStatusObserver(final CheckUpdatesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(Object status)
    {
        // The dismissal value is ignored; the result comes from re-checking whether an update is
        // still required once the dialog is dismissed.
        final boolean uninstallRequired = DeviceUtils.isUpdateRequired();
        fragment.setStageResult(uninstallRequired ? LauncherStageResult.Failure : LauncherStageResult.Success);
    }
}
