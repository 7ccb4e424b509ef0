/*
 * Loads the general settings XML and fills two list preferences, start destination and night mode,
 * with every value of their enums. Each list is preselected with the value currently stored in its
 * settings class.
 */
package com.dalrimex.appmanager.ui.settings.sections;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalrimex.appmanager.core.settings.ThemeSettings;
import com.dalrimex.appmanager.preference.PreferenceFragment;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.StartDestination;
import com.dalrimex.models.NightMode;
import com.dalrimex.preference.IdentifiablePreference;

import app.settings.ApplicationSettings;

/**
 * {@link GeneralSettingsFragment} is responsible for displaying the general related preferences.
 */
public final class GeneralSettingsFragment extends PreferenceFragment {
    /**
     * Constant {@link String} used to identify logs produced by {@link GeneralSettingsFragment}.
     */
    private static final String TAG = "GeneralSettingsFragment";

    /**
     * {@inheritDoc}
     */
    @Override
    public void createPreferences(@Nullable final Bundle savedInstanceState, @Nullable final String rootKey) {
        // The XML has to be loaded first, because findPreference only finds keys that already
        // belong to the loaded hierarchy.
        setPreferencesFromResource(R.xml.settings_general, rootKey);

        // The XML must declare this key; the calls below dereference the result without a null
        // check.
        final IdentifiablePreference startDestinationPreference = findPreference("start_destination");
        startDestinationPreference.setItems(StartDestination.values());
        // The current stored start destination is preselected, so the list opens on the value
        // already in effect.
        startDestinationPreference.setSelectedItem(getSettings(ApplicationSettings.class).getStartDestination());

        final IdentifiablePreference nightModePreference = findPreference("night_mode");
        nightModePreference.setItems(NightMode.values());
        // The night mode selection comes from ThemeSettings, a different settings class from the
        // start destination above.
        nightModePreference.setSelectedItem(getSettings(ThemeSettings.class).getNightMode());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLogTag() {
        return TAG;
    }
}
