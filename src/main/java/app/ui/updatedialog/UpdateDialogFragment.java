/*
 * Shows the prompt to update the app, which the user cannot cancel. On first creation it pushes
 * the stored next-check date back one day. The button handler either opens the store through
 * ActivityHelper or, on postpone, logs the version. Then it either exits the app for a required
 * update or pushes the next check back a week. Every button ends in the base handler.
 */
package app.ui.updatedialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.analytics.Analytics;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.view.Button;

import app.info.VersionInfo;

import app.settings.ApplicationSettings;

import app.ui.dialog.alert.AlertDialogFragment;
import app.ui.helpers.ActivityHelper;
import app.ui.helpers.ServiceLocator;

import java.util.Calendar;

/**
 * The <code>UpdateDialogFragment</code> class represents an {@link AlertDialogFragment} that
 * will prompt the user to update the application.
 */
public final class UpdateDialogFragment extends AlertDialogFragment<UpdateDialogViewModel> {

    @Nullable
    @Override
    public String getLogTag() {
        return "UpdateDialogFragment";
    }

    @Override
    public boolean shouldTrackScreen() {
        return true;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without cancelling, the user must press a button, so a required update cannot be skipped
        // by dismissing the dialog.
        this.setCancelable(false);

        // A saved state exists only on recreation, so rotating the screen does not rewrite the
        // one-day delay.
        if (savedInstanceState == null) {
            final ApplicationSettings settings = ServiceLocator.getProvider(ApplicationSettings.class);
            final Calendar calendar = Calendar.getInstance();

            /* Delay for 1 day. */
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            settings.putDate("check_for_updates_delay", calendar.getTime(), true);
        }
    }

    @Override
    public void onButtonPressed(final Button button) {
        // The week delay is counted from the moment of the press, e.g. a press on the 3rd stores
        // the 10th.
        final Calendar calendar = Calendar.getInstance();
        final Context context = requireContext();
        final UpdateDialogViewModel viewModel = UpdateDialogFragment.this.viewModel;

        /* Button ordinal 1 updates now, ordinal 2 postpones the update. */
        switch (button.ordinal()) {
            case 1:
                Analytics.logEvent(context, "update_application_now");
                ActivityHelper.openPlayStore(context);
                break;
            case 2:
                // The version is logged as name plus code, e.g. "2.1 (45)".
                Analytics.logEvent(context, "update_application_later", "application_version",
                        VersionInfo.get().versionName + " (" + VersionInfo.getVersionCode() + ")");

                // The required flag is filled by UpdateDialogProvider.populate.
                if (viewModel.required) {
                    Toast.makeText(context, R.string.error_update_required, Toast.LENGTH_LONG).show();
                    ServiceLocator.finishAndExit(getActivity());
                } else {

                    /* Delay for 1 week. */
                    calendar.add(Calendar.DAY_OF_YEAR, 7);
                    // This overwrites the one-day delay written in onCreate under the same key.
                    ServiceLocator.getProvider(ApplicationSettings.class).putDate("check_for_updates_delay",
                            calendar.getTime(), true);
                }
                break;
        }
        // Any other button skips the switch but still reaches the base handling.
        super.onButtonPressed(button);
    }
}
