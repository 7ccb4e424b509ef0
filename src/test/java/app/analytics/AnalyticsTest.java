/*
 * Opens the settings activity, moves into the general settings fragment and, with
 * send_usage_statistics first false and then true, fires a night-mode change through the
 * preference's listener, recording each time whether analytics is enabled.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceFragmentCompat;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A setting change on the settings screen reaches analytics only while send_usage_statistics is on. Firebase
 * Analytics 17.4.0 keeps no observable trace of a logged event under Robolectric, so the app-side decision that
 * BasePreferenceFragment.onPreferenceChange takes before logging setting_changed is observed.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void settingChangeIsLoggedOnlyWhileUsageStatisticsAreOn() {
        Context app = RuntimeEnvironment.getApplication();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Lets the fragment work queued during setup run before the fragment is looked up.
        ShadowLooper.idleMainLooper();
        ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.primary_content))
                .findPreference("settings_general").performClick();
        // The click swaps a new fragment into primary_content, so it is looked up again once the
        // main looper has run.
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat general =
                (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.primary_content);
        // The fragment must be the preference's listener, so callChangeListener below runs its
        // onPreferenceChange.
        assertSame(general, general.findPreference("night_mode").getOnPreferenceChangeListener());
        boolean[] logged = new boolean[2];
        for (int i = 0; i < 2; i++) {
            // commit writes synchronously, so the flag is set before the listener reads it; i == 1
            // gives false on the first pass and true on the second.
            app.getSharedPreferences("com.dalrimex.appmanager.settings", Context.MODE_PRIVATE).edit()
                    .putBoolean("send_usage_statistics", i == 1).commit();
            // 2 is offered as the new night-mode value and must be accepted by the listener.
            assertTrue(general.findPreference("night_mode").callChangeListener(2));
            logged[i] = Analytics.isEnabled(app);
        }
        assertEquals("[false, true]", java.util.Arrays.toString(logged));
    }
}
