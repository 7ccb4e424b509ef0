package app.ui.plugins.base;

import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.plugins.PluginAction;

import app.battery.ui.BatteryOptimizationDialogConfig;
import app.battery.ui.BatteryOptimizationDialogFragment;
import app.dialogs.ViewModels;
import app.listeners.DialogButtonListener;
import app.ui.helpers.settings.AppSettings;
import app.ui.helpers.ActivityHelper;
import app.ui.helpers.ServiceLocator;
import app.ui.plugins.base.application.ApplicationPluginBundle;
import app.resources.ResourceUtils;
import app.util2.CommonUtils;
import app.model.entry.ApplicationEntry;
import app.ui.selectapps.SelectApplicationsViewModel;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Base implementation of the {@link com.twofortyfouram.locale.sdk.client.ui.activity.AbstractAppCompatPluginActivity} for application
 * plugin bundles.
 */
public abstract class PluginActivity extends com.twofortyfouram.locale.sdk.client.ui.activity.AbstractAppCompatPluginActivity implements DialogButtonListener
{
    /**
     * The package names picked in the editor.
     */
    public SelectedItemsViewModel selectedItems;

    /**
     * The operation the plug-in runs on the picked applications.
     */
    @NonNull
    public abstract Operation getOperation();

    /**
     * Opens the application picker; its selection becomes the plug-in's package names and its
     * dismissal ends the editor, which returns the result to the host.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        selectedItems = new ViewModelProvider(this).get(SelectedItemsViewModel.class);
        final SelectApplicationsViewModel picker = ActivityHelper.getPickerViewModel(this);
        picker.selection.observe(this, applications -> {
            final ArrayList<String> packageNames = new ArrayList<>();
            for (final ApplicationEntry entry : applications) {
                packageNames.add(entry.info.packageName);
            }
            selectedItems.setItems(packageNames);
        });
        picker.dismissed.observe(this, result -> finish());
        if (savedInstanceState == null) {
            Q(ActivityHelper.createPreferenceFragment(picker), true);
        }
    }

    @Override
    public void onPostCreateWithPreviousResult(@NonNull final Bundle previousBundle, @NonNull final String previousBlurb)
    {
        final PluginBundle pluginBundle = PluginBundle.fromBundle(previousBundle);
        if (PluginBundle.isApplication(pluginBundle) && ((ApplicationPluginBundle)pluginBundle).packageNames != null) {
            selectedItems.setItems(((ApplicationPluginBundle)pluginBundle).packageNames);
            // The picker shows the saved package names selected once its list is (re)loaded.
            final SelectApplicationsViewModel picker = ActivityHelper.getPickerViewModel(this);
            picker.preselected.addAll(((ApplicationPluginBundle)pluginBundle).packageNames);
            picker.applyFilter();
        }
    }

    /**
     * The bundle of the operation and the picked package names, or none when nothing is picked.
     */
    @Override
    public Bundle getResultBundle()
    {
        final HashSet<String> packageNames = selectedItems.getItems();
        return packageNames.isEmpty() ? null : ApplicationPluginBundle.toBundle(getOperation(), packageNames);
    }

    /**
     * The app screens' lifecycle hook (BaseNavActivity.ensureInitialized): nothing to do.
     */
    public final void M()
    {
    }

    /**
     * Shows a dialog as the app screens do (BaseNavActivity.showDialogFragment), once per tag.
     */
    public final void Q(@NonNull final DialogFragment dialogFragment, final boolean isCancelable)
    {
        final String dialogTag = dialogFragment.getClass().getName();
        if (getSupportFragmentManager().findFragmentByTag(dialogTag) == null) {
            dialogFragment.setCancelable(isCancelable);
            CommonUtils.addFragmentToManager(getSupportFragmentManager(), dialogFragment, dialogTag);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        // The activity is finished before the base result is returned.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Builds the blurb shown for the given plugin {@link Bundle}.
     */
    @NonNull
    @Override
    public final String getResultBlurb(final Bundle bundle)
    {
        M();

        // Stays empty when the bundle is invalid or is not an Application action.
        String blurb = "";
        final PluginBundle pluginBundle = PluginBundle.fromBundle(bundle);
        if (pluginBundle != null) {
            // This cast holds because fromBundle only ever returns ApplicationPluginBundle.
            final ApplicationPluginBundle applicationBundle = (ApplicationPluginBundle)pluginBundle;
            if (applicationBundle.action == PluginAction.Application) {
                // The number of package names fills the count label, e.g. three packages give that
                // label formatted with 3, using ResourceUtils.locale.
                final Object[] formatArgs = new Object[]{ActivityHelper.sizeOf(applicationBundle.packageNames)};
                final String countLabel = ResourceUtils.getString(this, R.string.applications_count);
                blurb = String.format(ResourceUtils.locale, countLabel, formatArgs);
            }
        }

        // The blurb is cut to the resource maximum, e.g. with a limit of 60 a 75-character blurb
        // keeps its first 60 characters.
        final int maximumBlurbLength = getResources().getInteger(R.integer.com_twofortyfouram_locale_sdk_client_maximum_blurb_length);
        if (blurb.length() > maximumBlurbLength) {
            blurb = blurb.substring(0, maximumBlurbLength);
        }
        return blurb;
    }

    /**
     * Checks whether the given {@link Bundle} is a valid application plugin bundle.
     */
    @Override
    public final boolean isBundleValid(Bundle bundle)
    {
        M();
        return PluginBundle.isApplicationBundle(bundle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // The dialog is shown only if it hasn't been shown yet, the warning setting is on (default
        // true) and the app is not exempt. The SDK check must precede
        // isIgnoringBatteryOptimizations, which exists only from API 23 (M).
        if (!BatteryOptimizationDialogFragment.shown.get() &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ServiceLocator.getProvider(AppSettings.class).getBoolean("show_battery_optimization_warning", true) &&
                !CommonUtils.getSystemService(this, PowerManager.class).isIgnoringBatteryOptimizations(getPackageName())) {
            final BatteryOptimizationDialogFragment fragment = new BatteryOptimizationDialogFragment();
            final Bundle args = CommonUtils.buildViewModelArgs(ViewModels.getViewModel(this, BatteryOptimizationDialogConfig.class, 2));
            fragment.setArguments(args);
            Q(fragment, false);
        }
    }
}
