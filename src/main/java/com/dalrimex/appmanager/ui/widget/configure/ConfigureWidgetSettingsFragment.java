/*
 * Builds the widget's preference screen in code: a title text field, a background colour picker,
 * an entry that opens the application picker, and a category listing the widget's applications.
 * The title and colour use keys from getKey, and their edits are copied into the shared preview
 * view model. The category is rebuilt by onPackageNamesChanged from the view model's
 * hiddenPackageNames. The fragment observes that set and the picker's matchedApps through
 * dedicated observer classes. Removing an entry writes a new set back to hiddenPackageNames.
 */
package com.dalrimex.appmanager.ui.widget.configure;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.preference.ApplicationPreference;
import com.dalrimex.appmanager.preference.WidgetPreferenceFragment;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.preference.ColorPickerPreference;

import java.util.ArrayList;
import java.util.HashSet;

import app.model.entry.ApplicationEntry;
import app.preference.dialog.OnPreferenceWidgetClickListener;
import app.resources.ResourceUtils;
import app.settings.ApplicationsWidgetSettings;
import app.ui.helpers.ActivityHelper;
import app.widget.configure.ConfigureWidgetPreviewViewModel;
import app.widget.configure.ConfigureWidgetSettingsAppsObserver;
import app.widget.configure.ConfigureWidgetSettingsHiddenObserver;

/**
 * The widget's settings: title, background colour, and its applications (added through the
 * picker, removed with each entry's button).
 */
public final class ConfigureWidgetSettingsFragment extends WidgetPreferenceFragment<ApplicationsWidgetSettings> implements OnPreferenceWidgetClickListener {
    public ConfigureWidgetPreviewViewModel viewModel;

    public PreferenceCategory applicationsCategory;

    @Override
    public String getLogTag() {
        return "ConfigureWidgetSettingsFragment";
    }

    @Override
    public String getSharedPreferencesName() {
        // Names the shared preferences file that holds the title and colour preferences.
        return "com.dalrimex.appmanager.settings.ApplicationsWidgetSettings";
    }

    @Override
    public ApplicationsWidgetSettings getWidgetSettings() {
        // Casts the host, so this fragment works only inside ConfigureWidgetActivity, and returns
        // that activity's settings object.
        return ((ConfigureWidgetActivity) requireActivity()).widgetSettings;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate, because createPreferences, which the base may call from
        // there, reads viewModel.
        viewModel = ActivityHelper.getHomeViewModel(requireActivity());
        super.onCreate(savedInstanceState);
        viewModel.hiddenPackageNames.observe(this, new ConfigureWidgetSettingsHiddenObserver(this));
        ActivityHelper.getPickerViewModel(requireActivity()).matchedApps.observe(this, new ConfigureWidgetSettingsAppsObserver(this));
    }

    @Override
    public void createPreferences(final Bundle savedInstanceState, final String rootKey) {
        final Context context = getPreferenceManager().getContext();
        final PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);

        final EditTextPreference title = new EditTextPreference(context);
        title.setKey(getKey("title"));
        title.setTitle(R.string.widget_title);
        title.setDialogTitle(R.string.enter_title);
        title.setSummaryProvider(EditTextPreference.SimpleSummaryProvider.getInstance());
        screen.addPreference(title);

        final ColorPickerPreference color = new ColorPickerPreference(context, null);
        color.setKey(getKey("background_color"));
        color.setTitle(R.string.widget_background_color);
        // The default is this widget's stored colour, used while its key has no saved value.
        color.setDefaultValue(getWidgetSettings().getBackgroundColor(getWidgetId()));
        screen.addPreference(color);

        final Preference add = new Preference(context);
        // This key has no widget part and the entry holds no value; a click only opens the picker
        // dialog built from the picker view model.
        add.setKey("add_applications");
        add.setTitle(R.string.widget_add_applications);
        add.setOnPreferenceClickListener(preference -> {
            showDialogFragment(ActivityHelper.createPreferenceFragment(ActivityHelper.getPickerViewModel(requireActivity())), true);
            return true;
        });
        screen.addPreference(add);

        applicationsCategory = new PreferenceCategory(context);
        applicationsCategory.setKey("applications");
        screen.addPreference(applicationsCategory);
        setPreferenceScreen(screen);
        // Fills the category at once from the current set. Observer calls made before
        // applicationsCategory existed returned early and drew nothing.
        onPackageNamesChanged(viewModel.getHiddenPackageNames());
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue) {
        // Keys are matched through getKey, the same mapping used when the preferences were
        // created.
        if (getKey("title").equals(preference.getKey())) {
            // Mirrors the new value into the view model so the preview follows it. newValue is
            // cast to the type each preference produces, and the base handler still decides the
            // return value.
            viewModel.appWidgetTitle.setValue((String) newValue);
        } else if (getKey("background_color").equals(preference.getKey())) {
            viewModel.appWidgetColor.setValue((Integer) newValue);
        }
        return super.onPreferenceChange(preference, newValue);
    }

    /**
     * The installed applications were (re)loaded: the entries show their labels and icons again.
     */
    public void onApplicationsChanged(final ArrayList<ApplicationEntry> applications) {
        onPackageNamesChanged(viewModel.getHiddenPackageNames());
    }

    /**
     * Lists one entry per application of the widget.
     */
    public void onPackageNamesChanged(final HashSet<String> packageNames) {
        // The category is null until createPreferences runs, and the set can be null while the
        // view model holds no value.
        if (applicationsCategory == null || packageNames == null) {
            return;
        }
        final Context context = getPreferenceManager().getContext();
        // The list is rebuilt from scratch each time, so entries appear in HashSet iteration
        // order, not in the order they were added.
        applicationsCategory.removeAll();
        // The count is formatted with ResourceUtils.locale; with 3 package names, 3 fills the
        // count placeholder.
        applicationsCategory.setTitle(String.format(ResourceUtils.locale, ResourceUtils.getString(context, R.string.applications_count), packageNames.size()));
        for (final String packageName : packageNames) {
            final ApplicationEntry entry = ApplicationWatcher.getInstance().getEntry(packageName);
            // A name with no loaded entry still gets a row built from the bare package name, so it
            // can be seen and removed.
            final ApplicationPreference preference = entry != null ? new ApplicationPreference(context, entry) : new ApplicationPreference(context, packageName);
            preference.setWidgetClickListener(this);
            applicationsCategory.addPreference(preference);
        }
    }

    /**
     * An entry's button removes its application from the widget.
     */
    @Override
    public boolean onPreferenceWidgetClick(final Preference preference) {
        final HashSet<String> packageNames = new HashSet<>(viewModel.getHiddenPackageNames());
        // The package to drop is taken from the preference summary, so this relies on
        // ApplicationPreference showing the package name there. A copy is changed and set, so
        // observers receive a new set object.
        packageNames.remove(String.valueOf(preference.getSummary()));
        viewModel.hiddenPackageNames.setValue(packageNames);
        return true;
    }
}
