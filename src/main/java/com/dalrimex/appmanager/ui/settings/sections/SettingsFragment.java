/*
 * Builds the main settings screen from XML and then appends entries in code, in the order they are
 * added. The appended entries are a divider, a conflicting-applications entry, another divider, a
 * file manager entry and a privacy policy entry. A final divider and a development options entry
 * are added only when the development_options_enabled flag in AppSettings2 is true. Intent-based
 * entries open an activity, while the privacy entry names a fragment class instead.
 */
package com.dalrimex.appmanager.ui.settings.sections;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.dalrimex.appmanager.preference.PreferenceFragment;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.development.DevelopmentSettingsActivity;
import com.dalrimex.appmanager.ui.files.manager.FileManagerActivity;
import com.dalrimex.appmanager.ui.launcher.conflicting.UninstallConflictingActivity;

import app.ui.helpers.settings.AppSettings2;
import app.common.manager.ui.about.privacy.PrivacyPolicyFragment;

/**
 * {@link SettingsFragment} is responsible for displaying the general application settings.
 */
public final class SettingsFragment extends PreferenceFragment {
    /**
     * Constant {@link String} used to identify logs produced by {@link SettingsFragment}.
     */
    private static final String TAG = "SettingsFragment";

    /**
     * {@inheritDoc}
     */
    @Override
    public void createPreferences(@Nullable final Bundle savedInstanceState, @Nullable final String rootKey) {
        // The XML-defined preferences come first, so every entry added below appears after them.
        setPreferencesFromResource(R.xml.settings, rootKey);

        final PreferenceScreen preferenceScreen = getPreferenceScreen();
        // Dividers are built for this screen and added between groups of entries.
        preferenceScreen.addPreference(createDividerPreference(preferenceScreen));

        final Preference allowSystemAppsPreference = new Preference(requireContext());
        allowSystemAppsPreference.setIntent(new Intent(requireContext(), UninstallConflictingActivity.class));
        allowSystemAppsPreference.setSummary(R.string.conflicting_applications_summary);
        allowSystemAppsPreference.setTitle(R.string.conflicting_applications_title);
        preferenceScreen.addPreference(allowSystemAppsPreference);
        preferenceScreen.addPreference(createDividerPreference(preferenceScreen));

        final Preference manageFilesPreference = new Preference(requireContext());
        manageFilesPreference.setIntent(new Intent(requireContext(), FileManagerActivity.class));
        manageFilesPreference.setTitle(R.string.manage_files_title);
        preferenceScreen.addPreference(manageFilesPreference);

        final Preference privacyPreference = new Preference(requireContext());
        privacyPreference.setTitle(R.string.privacy_policy_title);
        // This entry names a fragment class rather than an intent, so opening it depends on the
        // host handling the fragment-start request.
        privacyPreference.setFragment(PrivacyPolicyFragment.class.getName());
        preferenceScreen.addPreference(privacyPreference);

        // Reads a stored flag that defaults to false, so the developer entry stays hidden when the
        // flag has never been written.
        final boolean showDeveloperOptions = getSettings(AppSettings2.class)
                .getBoolean("development_options_enabled", false);

        if (showDeveloperOptions) {
            preferenceScreen.addPreference(createDividerPreference(preferenceScreen));

            // The developer entry and its intent use the preference screen's context rather than
            // requireContext.
            final Preference developerPreference = new Preference(preferenceScreen.getContext());
            developerPreference.setIntent(new Intent(preferenceScreen.getContext(), DevelopmentSettingsActivity.class));
            developerPreference.setTitle(R.string.development_options_title);
            preferenceScreen.addPreference(developerPreference);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLogTag() {
        return TAG;
    }
}
