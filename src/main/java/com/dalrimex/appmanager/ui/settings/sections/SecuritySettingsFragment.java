/*
 * Shows the security preferences: a password entry, a use_password switch and a biometrics option
 * whose wording depends on the API level. Turning the switch on launches authentication in
 * ChangePassword mode through a launcher registered when the fragment is constructed.
 * SecuritySettingsObserver receives that result and passes it to handleResult, which either
 * restores the password summary or unchecks the switch and shows a toast. Turning the switch off
 * writes use_password as false and removes the stored password. createPreferences and
 * onAuthenticationResult share one lazily created summary provider.
 */
package com.dalrimex.appmanager.ui.settings.sections;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.dalrimex.appmanager.preference.PreferenceFragment;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.authentication.AuthenticationActivity;
import com.dalrimex.appmanager.ui.authentication.AuthenticationMode;
import com.dalrimex.settings.Settings;

import app.ui.helpers.ActivityHelper;
import app.preference.callbacks.RefundPolicyBinding;
import app.settings.ApplicationSettings;
import app.settings.security.SecuritySettingsObserver;
import app.ui.main.listeners.AuthenticationContract;

/**
 * {@link SecuritySettingsFragment} is responsible for displaying the security related settings.
 */
public final class SecuritySettingsFragment extends PreferenceFragment {
    /**
     * Constant {@link String} used to identify logs produced by {@link SecuritySettingsFragment}.
     */
    private static final String TAG = "SecuritySettingsFragment";

    /**
     * Store reference for the {@link SecuritySettingsFragment} authentication {@link ActivityResultLauncher}.
     */
    private final ActivityResultLauncher<AuthenticationMode> _authenticationLauncher;

    /**
     * Store {@link #_authenticationLauncher} so it can be properly initialized at creation.
     */
    {
        // The instance initializer runs during construction, which satisfies the AndroidX rule
        // that registerForActivityResult be called before the fragment is created.
        _authenticationLauncher = registerForActivityResult(new AuthenticationContract(), new SecuritySettingsObserver(this));
    }

    /**
     * Shows the password summary once a password was set, otherwise turns the password switch back off.
     *
     * @param result whether a password was set
     */
    public static void handleResult(final SecuritySettingsFragment fragment, final boolean result) {
        // A static entry point that lets the observer reach the private handler on a given
        // fragment.
        fragment.onAuthenticationResult(result);
    }

    private void onAuthenticationResult(final boolean result) {
        if (result) {
            final Preference preference = findPreference("password");
            // The summary provider is created on first use and stored statically, so every use
            // shares one instance.
            if (RefundPolicyBinding.instance == null) {
                RefundPolicyBinding.instance = new RefundPolicyBinding();
            }
            // Setting the summary provider makes the preference refresh its displayed summary.
            preference.setSummaryProvider(RefundPolicyBinding.instance);
        } else {
            // Uncheck the switch preference component
            ((SwitchPreference) findPreference("use_password")).setChecked(false);

            Toast.makeText(requireContext(), R.string.you_must_set_a_password, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createPreferences(@Nullable final Bundle savedInstanceState, @Nullable final String rootKey) {
        setPreferencesFromResource(R.xml.settings_security, rootKey);

        final Preference passwordPreference = findPreference("password");
        // Tapping the password entry opens AuthenticationActivity with the mode extra set to
        // ChangePassword.
        passwordPreference.setIntent(ActivityHelper.putIntEnumExtra(new Intent(requireContext(), AuthenticationActivity.class),
                "com.dalrimex.appmanager.extra.MODE", AuthenticationMode.ChangePassword));
        if (RefundPolicyBinding.instance == null) {
            RefundPolicyBinding.instance = new RefundPolicyBinding();
        }
        passwordPreference.setSummaryProvider(RefundPolicyBinding.instance);

        // Below API 23 (M) the biometrics option is removed. From API 23 up to but not including
        // API 29 (Q) it is relabelled for fingerprint. For example, API 26 gets the fingerprint
        // title and summary, while API 29 and above keep the text from the XML.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            final Preference preference = getPreferenceScreen().findPreference("use_biometrics");

            if (null != preference) {
                // The option is removed from its direct parent, which may be a category rather
                // than the screen itself.
                preference.getParent().removePreference(preference);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final Preference preference = findPreference("use_biometrics");
            preference.setTitle(R.string.use_fingerprint);
            preference.setSummary(R.string.use_fingerprint_summary);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isPreferenceChangeValid(@NonNull final Preference preference, @Nullable final Object newValue) {
        if ("use_password".equals(preference.getKey())) {
            // The change is accepted at once, and onAuthenticationResult unchecks the switch later
            // if no password was set. The null argument passes no launch options.
            if (newValue instanceof Boolean && (boolean) newValue) {
                _authenticationLauncher.launch(AuthenticationMode.ChangePassword, null);
            } else {
                // Disabling the switch writes use_password as false and removes the password in
                // two separate edits, each committed through commitEditor.
                final Settings settings = getSettings(ApplicationSettings.class);
                final SharedPreferences.Editor editor = settings.prefs.edit();
                editor.putBoolean("use_password", false);
                settings.commitEditor(editor, false);
                final SharedPreferences.Editor passwordEditor = settings.prefs.edit();
                passwordEditor.remove("password");
                settings.commitEditor(passwordEditor, false);
            }

            // Both branches accept the change to use_password.
            return true;
        }

        // Keys other than use_password are validated by the base class.
        return super.isPreferenceChangeValid(preference, newValue);
    }
}
