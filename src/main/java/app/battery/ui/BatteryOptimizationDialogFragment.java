/*
 * Shows the battery-optimization alert and acts on the button pressed. One choice opens the system
 * battery-optimization settings screen, another writes a preference that turns the warning off,
 * and every press is then passed to the base class. The public static flag is raised each time the
 * dialog is prepared, so other code can tell that the dialog has been shown in this process.
 */
package app.battery.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.settings.Settings;
import com.dalrimex.view.Button;

import app.ui.dialog.alert.AlertDialogFragment;
import app.ui.helpers.ActivityHelper;
import app.ui.helpers.ServiceLocator;
import app.ui.helpers.settings.AppSettings;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents the {@link DialogFragment} that displays the message about battery optimization.
 */
@Deprecated
public final class BatteryOptimizationDialogFragment extends AlertDialogFragment<BatteryOptimizationDialogConfig> {

    /**
     * The static {@link AtomicBoolean} set once the dialog has been prepared.
     */
    public static AtomicBoolean shown;

    static {
        // Starts false, and this class only ever sets it to true, in prepareDialog.
        shown = new AtomicBoolean(false);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return BatteryOptimizationDialogFragment.class.getSimpleName();
    }

    @Override
    public void onButtonPressed(@NonNull final Button button) {
        final Context context = getContext();

        // Handle the button that was pressed, by its position in the Button enum.
        switch (button.ordinal()) {
            // Ordinal 1 opens the settings screen. With no attached context there is nothing to
            // launch from, so only the base handling below runs.
            case 1:
                if (context != null) {
                    if (!ActivityHelper.startActivitySafely(context, new Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))) {
                        // startActivitySafely reports failure by returning false, for example when
                        // no activity handles the intent, and the user gets a short error toast
                        // instead.
                        Toast.makeText(context, R.string.error_launching_application, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 3:
                final Settings settings = ServiceLocator.getProvider(AppSettings.class);
                final SharedPreferences.Editor editor = settings.prefs.edit();
                // Stores false under the warning's preference key, then commits the editor through
                // the app settings provider.
                editor.putBoolean("show_battery_optimization_warning", false);
                settings.commitEditor(editor, true);
                break;
        }

        // Runs for every ordinal, including ones with no case above, so the base class always sees
        // the press.
        super.onButtonPressed(button);
    }

    @Override
    public void prepareDialog(@NonNull final com.google.android.material.dialog.MaterialAlertDialogBuilder builder) {

        // Indicate that the dialog was shown.
        shown.set(true);
    }
}
