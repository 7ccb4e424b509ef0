/*
 * Counts taps on the about screen and turns on the development_options_enabled setting after seven
 * taps with no gap longer than fifteen seconds. Each tap reposts the fragment's resetTask, which
 * ResetTapCountTask implements by setting tapCount back to zero. The count and the tap view both
 * live on the fragment, so this listener and the reset task share that one counter.
 */
package app.ui.main.listeners.about;

import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.view.View;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.about.AboutFragment;
import com.dalrimex.settings.Settings;
import com.google.android.material.snackbar.Snackbar;

import app.ui.helpers.ServiceLocator;
import app.ui.helpers.settings.AppSettings;
import app.util2.CommonUtils;
import app.resources.ResourceUtils;

/**
 * Listener for {@code development options} taps.
 */
public final class DevelopmentOptionsClickListener implements View.OnClickListener {
    /**
     * {@link AboutFragment}
     */
    public AboutFragment fragment;

    /**
     * Creates an instance of this class.
     *
     * @param fragment The {@link AboutFragment}.
     */
    public DevelopmentOptionsClickListener(final AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        final AboutFragment fragment = this.fragment;
        // Restart the timer that resets the tap count
        fragment.tapView.removeCallbacks(fragment.resetTask);
        // Removing the old callback before posting a new one means only a fifteen-second pause
        // resets the count, while quicker taps keep adding up.
        fragment.tapView.postDelayed(fragment.resetTask, DateUtils.SECOND_IN_MILLIS * 15L);
        final Settings settings = ServiceLocator.getProvider(AppSettings.class);
        // Once the setting is on, taps only restart the timer and show nothing.
        if (!settings.getBoolean("development_options_enabled", false)) {
            final int n;
            // With n = 3 the snackbar reports 7 - 3 = 4 taps left, and the seventh tap writes the
            // flag and confirms. Taps one and two stay silent.
            if ((n = fragment.tapCount.incrementAndGet()) >= 7) {
                final SharedPreferences.Editor editor = settings.prefs.edit();
                editor.putBoolean("development_options_enabled", true);
                settings.commitEditor(editor, false);
                Snackbar.make(fragment.binding.content.root, ResourceUtils.getString(fragment.requireContext(), R.string.development_options_enabled), Snackbar.LENGTH_SHORT).setAnchorView(fragment.binding.content.root).show();
            } else if (n >= 3) {
                Snackbar.make(fragment.binding.content.root, CommonUtils.getFormattedString(fragment.requireContext(), R.string.development_options_almost_enabled, 7 - n), Snackbar.LENGTH_SHORT).setAnchorView(fragment.binding.content.root).show();
            }
        }
    }
}
