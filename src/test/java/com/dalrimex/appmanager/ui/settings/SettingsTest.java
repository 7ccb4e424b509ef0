/*
 * Robolectric tests that drive the settings screens, the password lock, the about screens and
 * self-uninstall through real clicks, then check the stored preferences and the other app classes
 * that read them. The tests share the private preferences file that prefs() opens and AppCompat's
 * static default night mode. content() lets queued fragment transactions run before it looks up
 * the shown fragment. host() places a lone fragment in a plain themed activity. A static reset
 * runs before and after every test, so one test's night mode or live activities cannot reach the
 * next.
 */
package com.dalrimex.appmanager.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.appmanager.core.ui.uninstall.UninstallActivity;
import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.about.AboutFragment;
import com.dalrimex.appmanager.ui.authentication.AuthenticationActivity;
import com.dalrimex.appmanager.ui.settings.sections.GeneralSettingsFragment;
import com.dalrimex.preference.LocalePreference;
import com.google.android.material.textfield.TextInputLayout;

import app.analytics.Analytics;
import app.launcher.conflicts.CheckConflictingFragment;
import app.settings.ApplicationSettings;
import app.ui.activity.BaseAuthActivity;
import app.ui.base.BaseNavActivity;
import app.ui.helpers.ServiceLocator;
import app.ui.main.listeners.about.screens.LicenseDetailsFragment;
import app.ui.main.listeners.about.screens.SystemInformationFragment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Settings, app lock, about and self-uninstall. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Opens the same file the app writes its settings to, so a test can seed values before
     * launching a screen and read back what a click stored.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.dalrimex.appmanager.settings", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T content(AppCompatActivity activity, int id) {
        // A preference click commits its fragment replacement asynchronously, so without idling
        // first the lookup would still return the previous fragment.
        ShadowLooper.idleMainLooper();
        // The cast is unchecked, so a fragment of the wrong type only fails with a
        // ClassCastException where the caller assigns the result.
        return (T) activity.getSupportFragmentManager().findFragmentById(id);
    }

    private static <T extends Fragment> T host(T fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup() runs onCreate, because AppCompat and Material
        // views in the fragment layouts fail to inflate without an AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // commitNow() rather than commit() makes the fragment's view exist when host returns, and
        // the tests call requireView() straight away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * AppCompat keeps its night mode and its live activities in statics across tests; Robolectric leaves earlier
     * tests' activities undestroyed, and recreating them for a new night mode removes a looper barrier its reset
     * already dropped. Forget both around each test.
     */
    @Before
    @After
    public void forgetNightModeAndActivities() throws Exception {
        // Reads a private static field by reflection, so if AppCompat stops having a field of that
        // name, getDeclaredField throws and every test fails in this setup step.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // Puts back the default that applies when nothing has been chosen, so the dark mode set by
        // the night mode test does not carry over.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void nightModeChosenInSettingsChangesThemeAndIsKept() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat main = content(activity, R.id.primary_content);
        // Opening the general section replaces the main fragment in the same container, so the
        // next content() call returns the new fragment.
        main.findPreference("settings_general").performClick();
        PreferenceFragmentCompat general = content(activity, R.id.primary_content);
        general.findPreference("night_mode").performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();

        // Checks both that the mode is applied now and that it is stored under the same key, so it
        // survives a restart.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs().getInt("night_mode", -1));
        // The extra names the fragment class, so the new activity opens the general section
        // directly and its summary has to come from the stored value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("com.dalrimex.appmanager.extra.FRAGMENT", GeneralSettingsFragment.class.getName());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceFragmentCompat reopened = content(again, R.id.primary_content);
        assertEquals("Dark", String.valueOf(reopened.findPreference("night_mode").getSummary()));
    }

    /**
     * Opens the general section from the main settings screen and returns that section's fragment
     * once the transaction has run.
     */
    private static PreferenceFragmentCompat general(SettingsActivity activity) {
        ((PreferenceFragmentCompat) content(activity, R.id.primary_content)).findPreference("settings_general").performClick();
        return content(activity, R.id.primary_content);
    }

    @Test
    public void languageChosenInSettingsIsStoredNamedAndUsedAfterARelaunch() {
        LocalePreference language = general(Robolectric.buildActivity(SettingsActivity.class).setup().get())
                .findPreference("locale");
        language.performClick();
        ShadowLooper.idleMainLooper();
        // The index is found by title, so the test does not depend on where French sits in the
        // list.
        int french = Arrays.asList(language.entryTitles).indexOf("French (France)");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, french, french);
        ShadowLooper.idleMainLooper();

        // The choice is stored as a language_COUNTRY code, and the summary shows the readable
        // title.
        assertEquals("fr_FR", prefs().getString("locale", null));
        assertEquals("French (France)", String.valueOf(language.getSummary()));
        // A fresh activity has to pick the stored locale up into its own resource configuration
        // when it is created.
        SettingsActivity relaunched = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(Locale.FRANCE, relaunched.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void usageStatisticsAndConflictsCheckCanBeTurnedOff() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat general = general(activity);
        // Each click flips a two-state preference, so these assertions only hold if both settings
        // start out enabled.
        general.findPreference("send_usage_statistics").performClick();
        general.findPreference("check_for_conflicts").performClick();

        ApplicationSettings settings = ServiceLocator.getProvider(ApplicationSettings.class);
        assertFalse(settings.isSendUsageStatistics());
        assertFalse(settings.isCheckForConflicts());
        // Checks that the code that consumes these flags reads the new values, not just that they
        // were stored.
        assertFalse(Analytics.isEnabled(activity));
        assertFalse(CheckConflictingFragment.stage.shouldShow(activity));
    }

    @Test
    public void comingBackAfterFiveIdleMinutesAsksForThePasswordAndRefusesAWrongOne() {
        // commit() writes synchronously, so the activity built a few lines below already sees the
        // password settings.
        prefs().edit().putBoolean("use_password", true).putString("password", "1234").commit();
        // The user counts as signed in, but the last interaction is set six minutes back, past the
        // idle limit the test name gives.
        BaseAuthActivity.setAuthenticated(true);
        BaseNavActivity.lastInteractionTime.set(new Date(System.currentTimeMillis() - 6 * 60 * 1000L));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Settings must ask for the lock screen with startActivityForResult;
        // getNextStartedActivityForResult only reports requests made that way.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AuthenticationActivity.class.getName(), asked.getComponent().getClassName());
        // The lock screen is built from the very intent settings sent, as the system would start
        // it.
        AuthenticationActivity lock = Robolectric.buildActivity(AuthenticationActivity.class, asked).setup().get();
        TextInputLayout password = lock.findViewById(R.id.text_input_layout_password);
        password.getEditText().setText("9999");
        lock.findViewById(R.id.button_positive).performClick();
        // A wrong password has to leave the lock screen open and show an error on the field rather
        // than finish it.
        assertFalse(lock.isFinishing());
        assertNotNull(password.getError());
        password.getEditText().setText("1234");
        lock.findViewById(R.id.button_positive).performClick();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());

        // Answers settings with a cancel, not the lock's RESULT_OK, to check that backing out of
        // the lock closes the screen it guards.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sevenTapsInAboutEnableDeveloperOptions() {
        AboutFragment about = host(new AboutFragment());
        // Seven clicks on the view are needed to turn on the developer flag.
        for (int i = 0; i < 7; i++) {
            about.tapView.performClick();
        }
        assertTrue(prefs().getBoolean("development_options_enabled", false));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat main = content(settings, R.id.primary_content);
        // Once the flag is set, the developer options entry is expected as the last item of the
        // main settings screen.
        Preference last = main.getPreferenceScreen().getPreference(main.getPreferenceScreen().getPreferenceCount() - 1);
        assertEquals(settings.getString(R.string.development_options_title), String.valueOf(last.getTitle()));
    }

    @Test
    public void licencesListShowsItsEntries() {
        LicenseDetailsFragment fragment = host(new LicenseDetailsFragment());
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        // The list shows one row more than the licence list has entries.
        assertEquals(LicenseDetailsFragment.licenses.size() + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void longPressCopiesTheSystemInformation() {
        SystemInformationFragment fragment = host(new SystemInformationFragment());
        TextView text = fragment.requireView().findViewById(R.id.text_view_system_information);
        // performLongClick returns true only if a long-click listener handled the press.
        assertTrue(text.performLongClick());
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(text.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void uninstallRemovesTheDeviceAdminAndAsksAndroidToDeleteThePackage() {
        Context context = RuntimeEnvironment.getApplication();
        DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(context, AdminReceiver.class);
        // Makes the app's receiver an active device admin, so uninstalling has an admin to remove
        // first.
        shadowOf(dpm).setActiveAdmin(admin);
        UninstallActivity activity = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.button_positive).performClick();

        // Removing the admin has to happen before the delete request is sent.
        assertFalse(dpm.isAdminActive(admin));
        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The delete intent names this app's own package as a package: URI.
        assertEquals("package:" + context.getPackageName(), delete.getDataString());
    }
}
