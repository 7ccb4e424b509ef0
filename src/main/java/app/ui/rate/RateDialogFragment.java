/*
 * Shows a dialog asking the user to rate the application, built from a fixed layout. On first
 * creation it calls ApplicationSettings.getRateDialogDate. Each button logs an analytics event for
 * the choice. Rating now and declining for good both write show_rate_dialog as false and commit it
 * through Settings.commitEditor; rating now also calls ActivityHelper.openPlayStore. Asking later
 * only logs.
 */
package app.ui.rate;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.analytics.Analytics;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.settings.Settings;
import com.dalrimex.view.Button;

import app.dialogs.BaseDialogFragment;
import app.settings.ApplicationSettings;
import app.ui.helpers.ActivityHelper;
import app.ui.helpers.ServiceLocator;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

/**
 * Displays the application rate dialog.
 */
public final class RateDialogFragment extends BaseDialogFragment<RateViewModel> {
    @Override
    public String getLogTag() {
        return "RateDialogFragment";
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder dialog = createDialogBuilder();

        final LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        final View rootView = layoutInflater.inflate(R.layout.dialog_rate_application, null, false);
        // A null inflation result fails here with a message naming rootView, rather than later at
        // the cast.
        Objects.requireNonNull(rootView, "rootView");

        dialog.setView((LinearLayout) rootView);

        return dialog.create();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; a restore from saved state does not call getRateDialogDate
        // again.
        if (savedInstanceState == null) {
            final ApplicationSettings settings = ServiceLocator.getProvider(ApplicationSettings.class);
            settings.getRateDialogDate();
        }
    }

    @Override
    public void onButtonPressed(final Button button) {
        // Ordinals: 1 rates now, 2 asks later, 3 never asks again
        switch (button.ordinal()) {
            case 1: {
                Analytics.logEvent(requireContext(), "rate_application_now");
                final Settings settings = ServiceLocator.getProvider(ApplicationSettings.class);
                // The preference is committed before openPlayStore runs, so the choice is stored
                // before another screen takes over.
                final SharedPreferences.Editor editor = settings.prefs.edit();
                editor.putBoolean("show_rate_dialog", false);
                settings.commitEditor(editor, true);
                ActivityHelper.openPlayStore(requireActivity());
                break;
            }

            case 2:
                // Later leaves show_rate_dialog as it was.
                Analytics.logEvent(requireContext(), "rate_application_later");
                break;

            case 3: {
                Analytics.logEvent(requireContext(), "rate_application_never");

                final Settings newSettings = ServiceLocator.getProvider(ApplicationSettings.class);
                final SharedPreferences.Editor editor = newSettings.prefs.edit();
                editor.putBoolean("show_rate_dialog", false);
                newSettings.commitEditor(editor, true);
                break;
            }
        }

        // This runs for every button, including any ordinal the switch ignores, so the base
        // handling always applies.
        super.onButtonPressed(button);
    }

    @Override
    public boolean shouldTrackScreen() {
        return true;
    }
}
