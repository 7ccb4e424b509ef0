/*
 * Builds its preference screen entirely in code, without an XML resource. There is one entry per
 * applications widget id; each opens that widget's configuration screen, shows the stored widget
 * title and summarises how many applications the widget holds. When there are no widget ids, a
 * single capitalized placeholder entry is shown instead. The finished screen is attached at the
 * end.
 */
package com.dalrimex.appmanager.ui.settings.sections;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.dalrimex.appmanager.preference.PreferenceFragment;
import com.dalrimex.appmanager.receivers.ApplicationsWidgetProvider;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.widget.configure.ConfigureWidgetActivity;
import com.dalrimex.preference.CapitalizedPreference;

import app.ui.activity.BaseApplication;
import app.settings.ApplicationsWidgetSettings;
import app.util2.CommonUtils;

/**
 * {@link WidgetSettingsFragment} lists each applications widget with a link to configure it.
 */
public final class WidgetSettingsFragment extends PreferenceFragment {
    /**
     * Constant {@link String} used to identify logs produced by {@link WidgetSettingsFragment}.
     */
    private static final String TAG = "WidgetSettingsFragment";

    /**
     * {@inheritDoc}
     */
    @Override
    public void createPreferences(@Nullable final Bundle savedInstanceState, @Nullable final String rootKey) {
        final Context context = requireContext();
        // Starts from an empty screen created by the preference manager, since no XML is loaded
        // for this fragment.
        final PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(context);
        // The widget settings and widget ids are read through the application instance rather than
        // the fragment's context.
        final ApplicationsWidgetSettings settings = new ApplicationsWidgetSettings(BaseApplication.instance);
        final int[] widgetIds = ApplicationsWidgetProvider.getWidgetIds(BaseApplication.instance);

        if (widgetIds.length > 0) {
            for (final int appWidgetId : widgetIds) {
                final Preference preference = new Preference(context);
                preference.setIntent(ConfigureWidgetActivity.createIntent(context, appWidgetId));
                // The summary formats applications_count with the size of the widget's stored
                // application list; for example, a widget holding 3 applications is formatted with
                // 3.
                preference.setSummary(CommonUtils.getFormattedString(context, R.string.applications_count,
                        settings.getApplications(appWidgetId).size()));
                preference.setTitle(settings.getTitle(appWidgetId));
                preferenceScreen.addPreference(preference);
            }
        } else {
            final Preference preference = new CapitalizedPreference(context);
            preference.setSummary(R.string.no_widgets_summary);
            preference.setTitle(R.string.no_widgets);
            preferenceScreen.addPreference(preference);
        }

        // The screen is attached only after all its entries have been added, and it replaces any
        // screen set before.
        setPreferenceScreen(preferenceScreen);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLogTag() {
        return TAG;
    }
}
