package app.preference.dialog;

import app.analytics.Analytics;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import androidx.fragment.app.FragmentActivity;

import app.dialogs.BaseDialogFragment;
import app.listeners.DialogButtonListener;
import app.util2.CommonUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Base preference fragment. Registers itself as change listener on every keyed preference and logs valid setting
 * changes to analytics.
 */
public abstract class BasePreferenceFragment extends androidx.preference.PreferenceFragmentCompat implements DialogButtonListener, Preference.OnPreferenceChangeListener
{
    /**
     * The default dialog fragment tag.
     */
    private static final String DIALOG_FRAGMENT_TAG = "dialog_fragment";

    /**
     * Creates the preferences for this fragment. Called from {@link #onCreatePreferences(Bundle, String)}.
     *
     * @param savedInstanceState The saved instance state.
     * @param rootKey            The root key passed to {@link #onCreatePreferences(Bundle, String)}.
     */
    public abstract void createPreferences(Bundle savedInstanceState, String rootKey);

    /**
     * Finds a {@link Preference} based on its key.
     *
     * @param key The key of the preference to retrieve.
     *
     * @return The {@link Preference} with the key.
     *
     * @throws IllegalArgumentException If no preference has the key.
     */
    @Override
    public <T extends Preference> T findPreference(CharSequence key)
    {
        // This throws with the key in the message instead of returning null, so callers can use
        // the result without a check.
        Preference preference = super.findPreference(key);
        if (null == preference)
        {
            throw new IllegalArgumentException("No preference defined for: " + key);
        }
        else
        {
            //noinspection unchecked
            return (T)preference;
        }
    }

    /**
     * Returns the application context.
     *
     * @return The application context.
     */
    public abstract Context getApplicationContext();

    /**
     * Gets the name of the {@link SharedPreferences} save file where preference values will be
     * retrieved and stored.
     *
     * @return The name of the {@link SharedPreferences} save file.
     */
    public abstract String getSharedPreferencesName();

    /**
     * Returns whether the preference change is valid. A return value of {@code true} will trigger a
     * call to {@link #logSettingChangedEvent()}.
     *
     * @param preference The preference that changed.
     * @param newValue   The new value.
     *
     * @return {@code true} if the new preference value is valid, otherwise {@code false}.
     *
     * @see #onPreferenceChange(Preference, Object)
     */
    public boolean isPreferenceChangeValid(Preference preference, Object newValue)
    {
        // The default accepts every change. An override that returns false vetoes the value and
        // also suppresses its analytics event.
        return true;
    }

    /**
     * Returns whether we should log a setting changed event to Analytics.
     *
     * @return {@code true} if the event should be logged, otherwise {@code false}.
     */
    @SuppressWarnings("SameReturnValue")
    public boolean logSettingChangedEvent()
    {
        // An override can return false to keep accepted changes out of analytics without blocking
        // them.
        return true;
    }

    /***********************************************************************************************
     * Fragment Callbacks.
     **********************************************************************************************/

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        logVerbose("onActivityCreated()");
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        logVerbose("onAttach()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        logVerbose("onCreate()");
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey)
    {
        // Set the sharedprefs name
        final androidx.preference.PreferenceManager preferenceManager = getPreferenceManager();
        preferenceManager.setSharedPreferencesName(getSharedPreferencesName());

        // Initalize all preferences
        createPreferences(bundle, rootKey);

        // Add the "on change" listeners to all the preferences
        PreferenceGroup preferenceScreen = getPreferenceScreen();
        // This runs after createPreferences so the screen is already populated. Only direct
        // children are listed here, and each one's subtree is walked by
        // setOnPreferenceChangeListener, so nested groups are covered too.
        int prefsCount = preferenceScreen.getPreferenceCount();

        for (int i = 0; i < prefsCount; ++i)
        {
            setOnPreferenceChangeListener(preferenceScreen.getPreference(i));
        }

        logVerbose("onCreatePreferences()");
    }

    @Override
    public void onDestroy()
    {
        logVerbose("onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        logVerbose("onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        logVerbose("onDetach()");
        super.onDetach();
    }

    @Override
    public void onPause()
    {
        logVerbose("onPause()");
        super.onPause();
    }

    /**
     * The change is accepted or rejected by isPreferenceChangeValid. Only accepted changes to
     * keyed preferences reach analytics, and the return value never depends on whether logging
     * happened.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        // Get the key
        final String key = preference.getKey();
        // Returning false blocks the change, so a preference with a blank key can never be updated
        // through this listener.
        if (CommonUtils.isEmptyOrBlank(key))
        {
            return false;
        }
        // Check if the preference value proposed to change is valid
        boolean isValid = isPreferenceChangeValid(preference, newValue);
        // The preference change is valid, define analytics
        if (isValid && logSettingChangedEvent())
        {
            // requireContext throws when the fragment is not attached, so this path must only run
            // while attached.
            final Context context = requireContext();
            // newValue must be non-null once logging is enabled, because toString is called on it
            // unconditionally.
            final String value = newValue.toString();

            // Log event to firebase analytics
            if (Analytics.isEnabled(context))
            {
                // The capacity of 2 matches the two parameters put below.
                final Bundle params = new Bundle(2);
                params.putString("setting_name", key);
                params.putString("setting_value", value);
                final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                analytics.logEvent("setting_changed", params);
            }
        }

        // Return value stating whether or not the preference change was valid
        return isValid;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        logVerbose("onResume()");
        // Screen tracking runs on every resume, so returning to this fragment reports the screen
        // again.
        setCurrentScreen();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        logVerbose("onStart()");
    }

    @Override
    public void onStop()
    {
        logVerbose("onStop()");
        super.onStop();
    }

    /**
     * Sets this fragment as on preference change listener of the specified preference and of all keyed preferences
     * below it.
     *
     * @param preference The desired preference.
     */
    private void setOnPreferenceChangeListener(Preference preference)
    {
        // Breadth-first walk over the subtree. A group's own key is checked as well, so a keyed
        // group also gets the listener, not just its children.
        Deque<Preference> preferences = new ArrayDeque<>();

        // Seed with the current preference group
        preferences.add(preference);

        // For each preference in the tree (BFS)
        while (!preferences.isEmpty())
        {
            // Remove the first preference
            Preference pref = preferences.remove();
            if (pref instanceof PreferenceGroup)
            {
                PreferenceGroup preferenceGroup = (PreferenceGroup)pref;
                int prefsCount = preferenceGroup.getPreferenceCount();

                // Add children in this group to the BFS queue
                for (int i = 0; i < prefsCount; ++i)
                {
                    preferences.add(preferenceGroup.getPreference(i));
                }
            }

            // Add an on preference change listener to every preference
            // Make sure this preference actually has a key before trying to log it
            final String key = pref.getKey();
            // Preferences without a key are skipped, because onPreferenceChange would reject their
            // changes anyway.
            if (!CommonUtils.isEmptyOrBlank(key))
            {
                pref.setOnPreferenceChangeListener(this);
            }
        }
    }

    /***********************************************************************************************
     * Analytics.
     **********************************************************************************************/

    /**
     * Sets the current screen for analytics.
     */
    private void setCurrentScreen()
    {
        // Check if we should track the screen
        if (!shouldTrackScreen())
        {
            return;
        }
        // Report "this" screen as the current one
        final FragmentActivity activity = getActivity();
        // getActivity returns null when the fragment is detached, and then no screen is reported.
        if (null != activity)
        {
            Analytics.setCurrentScreen(activity, this);
        }
    }

    /***********************************************************************************************
     * Logging.
     **********************************************************************************************/

    /**
     * Returns {@code true} if debug mode is enabled.
     *
     * @return {@code true} if debug mode is enabled, otherwise {@code false}.
     */
    @SuppressWarnings("SameReturnValue")
    public boolean getDebug()
    {
        return false;
    }

    public final void logVerbose(String msg)
    {
    }

    /***********************************************************************************************
     * Safe Listeners.
     **********************************************************************************************/

    /**
     * Sets the on preference click listener.
     *
     * @param key      The key for the desired preference.
     * @param listener The listener.
     */
    public void setOnPreferenceClickListener(String key, Preference.OnPreferenceClickListener listener)
    {
        // findPreference throws IllegalArgumentException for an unknown key, so no null check is
        // needed.
        Preference preference = findPreference(key);
        preference.setOnPreferenceClickListener(listener);
        preference.setOnPreferenceClickListener(listener);
    }

    /**
     * Sets the on preference widget click listener.
     *
     * @param key      The key for the desired preference.
     * @param listener The listener.
     *
     * @return The preference.
     */
    public <T extends Preference> T setOnWidgetClickListener(String key, OnPreferenceWidgetClickListener listener)
    {
        // Find the widget clickable preference
        WidgetClickable preference = findPreference(key);
        // Set the click listener
        preference.setWidgetClickListener(listener);
        // Return the preference typed as the caller needs it
        //noinspection unchecked
        return (T)preference;
    }

    /**
     * Returns whether this screen should be tracked by analytics.
     *
     * @return {@code true} to track, else {@code false}.
     */
    @SuppressWarnings("SameReturnValue")
    public boolean shouldTrackScreen()
    {
        // An override can return false to skip reporting this screen on resume.
        return true;
    }

    /**
     * Shows the dialog with this fragment as its target and request code 0. Every dialog goes
     * under the same fixed tag.
     */
    public final void showDialogFragment(BaseDialogFragment dialog, boolean cancelable)
    {
        // Apply the cancelable flag to the fragment and to a dialog it already holds
        dialog.setCancelable(cancelable);
        Dialog currentDialog = dialog.getDialog();
        if (currentDialog != null)
        {
            currentDialog.setCancelable(cancelable);
        }
        dialog.setShowsDialog(true);
        // The dialog can reach this fragment through getTargetFragment.
        dialog.setTargetFragment(BasePreferenceFragment.this, 0);
        // All dialogs share DIALOG_FRAGMENT_TAG, so a tag lookup returns only the most recently
        // added one.
        dialog.show(getParentFragmentManager(), DIALOG_FRAGMENT_TAG);
    }
}
