package app.battery.ui;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;
import app.ui.activity.BaseApplication;
import app.ui.dialog.alert.AlertViewModel;

/**
 * Represents the {@link AlertViewModel} for {@link BatteryOptimizationDialogFragment}.
 */
@Deprecated
public final class BatteryOptimizationDialogConfig extends AlertViewModel {

    /**
     * Constructor.
     */
    public BatteryOptimizationDialogConfig() {
        this.style = 2;

        // Resolve the application's context.
        final BaseApplication context = BaseApplication.instance;

        // Format the battery warning to include the name.
        final Object[] arguments = new Object[]{ResourceUtils.getString(context, R.string.app_name)};
        // The warning resource must take exactly one format argument, the app name. A placeholder
        // with no matching argument makes String.format throw MissingFormatArgumentException.
        this.message = String.format(ResourceUtils.locale, ResourceUtils.getString(context, R.string.battery_optimization_warning), arguments);

        // Set the texts for the buttons.
        this.positiveButtonText = ResourceUtils.getString(context, R.string.yes);
        this.negativeButtonText = ResourceUtils.getString(context, R.string.no);
        this.neutralButtonText = ResourceUtils.getString(context, R.string.never);
    }
}
