package app.ui.launcher.updates;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;

import app.dialogs.DialogViewModel;
import app.settings.RemoteConfig;
import app.ui.base.DeviceUtils;
import app.ui.updatedialog.UpdateDialogFragment;
import app.ui.updatedialog.UpdateDialogProvider;
import app.util2.CommonUtils;

/**
 * {@link Observer} for retrieving version code information.
 */
public final class UpdateCheckObserver implements Observer
{
    public CheckUpdatesFragment fragment;

    public UpdateCheckObserver(final CheckUpdatesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object versionCode)
    {
        RemoteConfig.versionCode.removeObservers(fragment);
        // With no update to show the stage succeeds at once; otherwise the result is deferred
        // until UpdateStatusObserver sees the dialog's dismissed value.
        if (DeviceUtils.shouldShowUpdateDialog()) {
            final DialogViewModel vm = UpdateDialogProvider.populate(fragment.requireActivity());
            vm.dismissed.observe(fragment, new UpdateStatusObserver(fragment));
            final UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
            // The dialog receives its view model through arguments built from the populated view
            // model.
            dialogFragment.setArguments(CommonUtils.buildViewModelArgs(vm));
            fragment.showDialog(dialogFragment, false);
        }
        else {
            fragment.finishStage(LauncherStageResult.Success);
        }
    }
}
