package app.ui.main.listeners;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.MainActivity;

import app.ui.base.BaseNavActivity;
import app.ui.base.DeviceUtils;
import app.ui.updatedialog.UpdateDialogFragment;
import app.ui.updatedialog.UpdateDialogProvider;
import app.ui.updatedialog.UpdateDialogViewModel;
import app.util2.CommonUtils;

/**
 * Shows the update dialog when a value is posted and {@link DeviceUtils#shouldShowUpdateDialog()} allows it.
 */
public final class FragmentLaunchObserver implements Observer<Long> {
    /**
     * {@link MainActivity}
     */
    public MainActivity activity;

    /**
     * Creates an instance of this class.
     *
     * @param activity The {@link MainActivity}.
     */
    public FragmentLaunchObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Long args) {
        final BaseNavActivity activity = this.activity;
        // While the launcher stages run (no navigation host yet) the update stage shows the dialog.
        if (this.activity.navHost != null && DeviceUtils.shouldShowUpdateDialog()) {
            final UpdateDialogViewModel viewModel = UpdateDialogProvider.populate(activity);
            final UpdateDialogFragment pickerFragment = new UpdateDialogFragment();
            pickerFragment.setArguments(CommonUtils.buildViewModelArgs(viewModel));
            activity.showDialogFragment(pickerFragment, false);
        }
    }
}
