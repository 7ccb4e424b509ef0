package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrimex.appmanager.samsung_20201030.R;

import java.util.HashSet;

/**
 * Per-widget settings. Every key is suffixed with the widget id by keyFor.
 */
public final class ApplicationsWidgetSettings extends IndexedSettings {
    /**
     * Initializes a new instance of the [ApplicationsWidgetSettings] class
     *
     * @param context The context
     */
    public ApplicationsWidgetSettings(Context context) {
        super(context);
    }

    @Override
    public String getLogTag() {
        return "ApplicationsWidgetSettings";
    }

    @Override
    public String getPreferencesName() {
        return "com.dalrimex.appmanager.settings.ApplicationsWidgetSettings";
    }

    @Override
    public String getVersionKey() {
        return "application_widget_settings_version";
    }

    @Override
    public void upgrade(int oldVersion, int currentVersion) {}

    /**
     * Gets the application selections for a specific widget
     *
     * @param appWidgetId The application widget id
     * @return The [Set] of [String]s
     */
    public HashSet<String> getApplications(int appWidgetId) {
        // For example, widget 5 reads the key "applications_5".
        String key = keyFor("applications", appWidgetId);

        HashSet<String> defaultSet = new HashSet<>();

        // Lookup and fill share the lock, so two threads cannot each load and cache a different
        // set for the same key.
        synchronized (lock) {
            if (!keyGroups.containsKey(key)) {
                // Copies the set returned by SharedPreferences, because that set must not be
                // modified. Later reads return this cached copy rather than rereading the
                // preferences.
                keyGroups.put(key, new HashSet<>(prefs.getStringSet(key, defaultSet)));
            }

            return keyGroups.get(key);
        }
    }

    /**
     * Gets the title for the widget for the specified id or returns a default value
     *
     * @param appWidgetId The application widget id
     * @return The string
     */
    public String getTitle(int appWidgetId) {
        String key = keyFor("title", appWidgetId);
        // When no title is stored, the localized enter_title string is returned.
        return getString2(key, contextRef.get().getResources().getString(R.string.enter_title));
    }

    /**
     * Sets the application selections for a specific widget
     *
     * @param appWidgetId The application widget id
     * @param values The values to set
     */
    public void setApplications(int appWidgetId, HashSet<String> values) {
        String key = keyFor("applications", appWidgetId);

        // The cache and the preferences are updated under the same lock that getApplications uses,
        // so readers never see only one of the two changed.
        synchronized (lock) {
            // Copies the caller's set, so later changes the caller makes to it reach neither the
            // cache nor the stored value.
            values = new HashSet<>(values);
            keyGroups.put(key, values);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putStringSet(key, values);
            commitEditor(editor, false);
        }
    }
}
