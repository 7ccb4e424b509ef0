/*
 * Supplies the development preference screen: the activity hands PreferenceActivity a
 * SettingsFragment, a title from the development string resource and a log tag. The fragment
 * inflates its preferences from XML, registers itself as click listener for three action keys and
 * appends one extra preference to the screen. Changes pass through isPreferenceChangeValid, where
 * the debug logging switch sets Logger.enabled. Clicks reach onPreferenceClick, which either
 * crashes on purpose or shows the rate or update dialog.
 */
package com.dalrimex.appmanager.ui.development;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.dalrimex.appmanager.preference.PreferenceActivity;
import com.dalrimex.appmanager.preference.PreferenceFragment;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.helpers.ActivityHelper;
import app.ui.updatedialog.UpdateDialogFragment;
import app.ui.updatedialog.UpdateDialogProvider;
import app.ui.updatedialog.UpdateDialogViewModel;
import app.logging.Logger;
import app.preference.dialog.BasePreferenceFragment;
import app.resources.ResourceUtils;
import app.util2.CommonUtils;

/**
 * Shows the development settings.
 */
public final class DevelopmentSettingsActivity extends PreferenceActivity {

    @Override
    @NonNull
    public BasePreferenceFragment createPreferenceFragment() {
        return new SettingsFragment();
    }

    @Override
    @NonNull
    public String getTitleText() {
        return ResourceUtils.getString(this, R.string.development);
    }

    @Override
    @NonNull
    public String getLogTag() {
        return "DevelopmentSettingsActivity";
    }

    /**
     * Lists the development preferences and handles their actions.
     */
    public static class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

        /**
         * Logging identifier.
         */
        private static final String TAG = "SettingsFragment";

        /**
         * {@inheritDoc}
         * @param savedInstanceState If the fragment is being re-created from a previous saved state,
         *                           this is the state.
         * @param rootKey            Optional root to display the fragment for.
         */
        @Override
        public void createPreferences(@Nullable final Bundle savedInstanceState,
                                      @Nullable final String rootKey) {

            setPreferencesFromResource(R.xml.development, rootKey);

            // Each key registered here has a matching case in onPreferenceClick; a key registered
            // without one would fall to the default and return false.
            setOnPreferenceClickListener("action_force_crash", this);
            setOnPreferenceClickListener("action_show_rate_dialog", this);
            setOnPreferenceClickListener("action_show_update_dialog", this);

            final PreferenceScreen screen = getPreferenceScreen();

            // The extra preference is built against the screen that setPreferencesFromResource
            // just inflated, so this step must follow that call; it is added last, below the XML
            // entries.
            final Preference appVersionPreference = createDividerPreference(screen);

            screen.addPreference(appVersionPreference);
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public String getLogTag() {
            return TAG;
        }

        /**
         * {@inheritDoc}
         * @param preference The changed preference.
         * @param newValue   The new value of the preference.
         */
        @Override
        public boolean isPreferenceChangeValid(@Nullable final Preference preference,
                                               @Nullable final Object newValue) {

            // A blank or empty preference.getKey() is rejected here, so the switch below only ever sees a
            // non-blank value.
            if (CommonUtils.isEmptyOrBlank(preference.getKey())) {
                return false;
            }

            switch (preference.getKey()) {
                case "debug_logging_enabled":
                    // The cast assumes the preference under this key holds a boolean, as a switch
                    // does. Logger.enabled is updated before true is returned to accept the
                    // change.
                    final boolean enable = (boolean) newValue;
                    Logger.enabled.set(enable);
                    return true;
                default:
                    // Every other non-blank key is judged by the base class.
                    return super.isPreferenceChangeValid(preference, newValue);
            }
        }

        /**
         * {@inheritDoc}
         * @param preference The preference that was clicked.
         */
        @Override
        public boolean onPreferenceClick(@NonNull final Preference preference) {
            FragmentActivity activity;

            switch (preference.getKey()) {
                case "action_force_crash":
                    // The exception is thrown from the click callback and is not caught here, so
                    // it ends the app on purpose.
                    throw new RuntimeException("Test crash");
                case "action_show_rate_dialog":
                    activity = requireActivity();
                    showDialogFragment(ActivityHelper.createRateDialog(activity), true);
                    return true;
                case "action_show_update_dialog":
                    activity = requireActivity();
                    // The update dialog gets its data as fragment arguments: the view model from
                    // UpdateDialogProvider is packed into a Bundle and set before the dialog is
                    // shown, so the data survives re-creation of the fragment.
                    final UpdateDialogViewModel updateDialogViewModel = UpdateDialogProvider.populate(activity);
                    final UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
                    final Bundle extras = CommonUtils.buildViewModelArgs(updateDialogViewModel);
                    updateDialogFragment.setArguments(extras);
                    showDialogFragment(updateDialogFragment, true);
                    return true;
                default:
                    // Keys without a case return false, so the click is not reported as handled.
                    return false;
            }
        }

        private void createActivityPreference(final Class<? extends Activity> targetActivity,
                                              @StringRes final int title) {

            final Context context = requireContext();

            final Preference preference = new Preference(context);
            // Clicking the new preference starts the target activity through this intent.
            preference.setIntent(new Intent(context, targetActivity));
            final String targetTitle = ResourceUtils.getString(context, title);
            // The title wraps the resource text, so a title resource reading Files gives Launch
            // 'Files' activity.
            final String finalTitle = new StringBuilder("Launch '").append(targetTitle).append("' activity").toString();
            preference.setTitle(finalTitle);

            // The preference goes onto the root screen, so this must be called after
            // createPreferences has set that screen.
            getPreferenceScreen().addPreference(preference);
        }

    }

}
