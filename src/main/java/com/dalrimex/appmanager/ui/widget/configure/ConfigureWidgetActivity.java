/*
 * Hosts the widget configuration screen. The WidgetPreferenceActivity base supplies widgetId and
 * hosts the preference fragment. This class seeds a shared preview view model from
 * ApplicationsWidgetSettings and places ConfigureWidgetPreviewFragment in the preview container.
 * The settings fragment and the observers work on that same view model. The save menu item pushes
 * the widget's settings to the widget through ApplicationsWidgetProvider.onUpdate.
 */
package com.dalrimex.appmanager.ui.widget.configure;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dalrimex.appmanager.receivers.ApplicationsWidgetProvider;
import com.dalrimex.appmanager.samsung_20201030.R;

import java.util.HashSet;

import app.preference.callbacks.WidgetPreferenceActivity;
import app.preference.dialog.BasePreferenceFragment;
import app.settings.ApplicationsWidgetSettings;
import app.ui.helpers.ActivityHelper;
import app.widget.configure.ConfigureWidgetAppsObserver;
import app.widget.configure.ConfigureWidgetHiddenObserver;
import app.widget.configure.ConfigureWidgetPreviewFragment;
import app.widget.configure.ConfigureWidgetPreviewViewModel;

/**
 * Configures an applications widget (APPWIDGET_CONFIGURE): its applications, title and colour,
 * with a preview; saving updates the widget.
 */
public final class ConfigureWidgetActivity extends WidgetPreferenceActivity<ApplicationsWidgetSettings> {
    /**
     * Assigned before super.onCreate, so it is ready if the base class builds the preference
     * fragment there; the fragment reads it through getWidgetSettings.
     */
    public ApplicationsWidgetSettings widgetSettings;

    public ConfigureWidgetPreviewViewModel viewModel;

    /**
     * Uses the standard AppWidgetManager id extra, so this explicit intent and the system
     * configure request deliver the id the same way.
     */
    public static Intent createIntent(final Context context, final int appWidgetId) {
        return new Intent(context, ConfigureWidgetActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
    }

    @Override
    public String getLogTag() {
        return "ConfigureWidgetActivity";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_configure_widget;
    }

    @Override
    public BasePreferenceFragment createPreferenceFragment() {
        final ConfigureWidgetSettingsFragment fragment = new ConfigureWidgetSettingsFragment();
        fragment.setArguments(getFragmentArguments());
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        widgetSettings = new ApplicationsWidgetSettings(this);
        viewModel = ActivityHelper.getHomeViewModel(this);
        super.onCreate(savedInstanceState);
        // The base onCreate may already have finished the activity; nothing else is set up in that
        // case.
        if (isFinishing()) {
            return;
        }
        // Seeding only on first creation keeps edits held in the view model across recreation, and
        // the preview fragment is likewise restored rather than added twice.
        if (savedInstanceState == null) {
            viewModel.appWidgetId.setValue(widgetId);
            // The widget's stored applications become the hiddenPackageNames set, which the
            // settings fragment lists as the widget's entries.
            viewModel.hiddenPackageNames.setValue(new HashSet<>(widgetSettings.getApplications(widgetId)));
            viewModel.appWidgetTitle.setValue(widgetSettings.getTitle(widgetId));
            viewModel.appWidgetColor.setValue(widgetSettings.getBackgroundColor(widgetId));
            getSupportFragmentManager().beginTransaction().replace(R.id.preview_content, new ConfigureWidgetPreviewFragment()).commit();
        }
        // Observers are registered on every creation, because registrations do not survive
        // recreation.
        viewModel.hiddenPackageNames.observe(this, new ConfigureWidgetHiddenObserver(this));
        ActivityHelper.getPickerViewModel(this).selection.observe(this, new ConfigureWidgetAppsObserver(this));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // Calls the provider's onUpdate directly for this one widget id; the item is still
            // passed on to the base handler afterwards.
            new ApplicationsWidgetProvider().onUpdate(this, AppWidgetManager.getInstance(this), new int[]{widgetId});
        }
        return super.onOptionsItemSelected(item);
    }
}
