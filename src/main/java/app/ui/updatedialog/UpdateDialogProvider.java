/*
 * Fills the activity-scoped UpdateDialogViewModel once from remote config and string resources.
 * Under a static lock it checks the prepared flag. If the flag is unset, it decides whether the
 * update is required and builds the message, button labels and title. It then sets the flag, so
 * later calls return the same model untouched.
 */
package app.ui.updatedialog;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.dialogs.ViewModels;

import app.settings.RemoteConfig;

import app.ui.base.DeviceUtils;

import app.resources.ResourceUtils;

import app.util2.CommonUtils;

/**
 * The <code>UpdateDialogProvider</code> class prepares the {@link UpdateDialogViewModel} from
 * the application's {@link RemoteConfig}.
 */
public final class UpdateDialogProvider extends ViewModels {

    /**
     * Lock guarding the preparation of the view model.
     */
    public static Object lock = new Object();

    /**
     * Populates the update data from the current {@link RemoteConfig} state.
     *
     * @param activity The {@link ComponentActivity} instance.
     * @return The {@link UpdateDialogViewModel} instance.
     */
    public static UpdateDialogViewModel populate(@NonNull final ComponentActivity activity) {

        final UpdateDialogViewModel viewModel =
                getViewModel(activity, UpdateDialogViewModel.class, 20);

        // A second caller, even on another thread, waits here and then finds prepared already
        // true.
        synchronized (lock) {
            if (!viewModel.prepared.get()) {

                final boolean required = DeviceUtils.isUpdateRequired();
                // The chosen string is the format pattern for the message, so required and
                // optional updates read differently.
                final int titleText = required ? R.string.update_required : R.string.update_available;

                String versionName;

                // A missing config or a blank version name both leave an empty name instead of
                // failing.
                RemoteConfig config = RemoteConfig.getInstance();
                if (config != null) {
                    versionName = config.remoteConfig.getString("latest_version_name");
                    if (CommonUtils.isEmptyOrBlank(versionName))
                        versionName = "";
                }
                else {
                    versionName = "";
                }

                final Long versionCode = RemoteConfig.versionCode.getValue();

                // For example, name "3.2" with code 41 gives "3.2 (41)", and no config with a null
                // code gives " (0)".
                versionName += " (" + (versionCode == null ? 0L : versionCode) + ")";


                final String message = String.format(ResourceUtils.locale,
                        ResourceUtils.getString(activity, titleText), versionName);


                viewModel.message = message;

                // When required, the negative label becomes exit, matching UpdateDialogFragment,
                // which exits the app on postpone in that case.
                viewModel.negativeButtonText =
                        ResourceUtils.getString(activity, required ? R.string.exit : R.string.later);

                viewModel.positiveButtonText =
                        ResourceUtils.getString(activity, R.string.update);

                viewModel.titleText =
                        String.format(ResourceUtils.locale,
                                ResourceUtils.getString(activity, R.string.update_title),
                                ResourceUtils.getString(activity, R.string.app_name_title));

                viewModel.required = required;
                // The flag is set only after every field is filled, so a model marked prepared is
                // complete.
                viewModel.prepared.set(true);
            }
        }

        // The model is returned whether it was prepared by this call or an earlier one.
        return viewModel;
    }
}
