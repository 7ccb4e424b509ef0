/*
 * Persists each posted set of package names as the application list of the widget being
 * configured, keyed by the activity's widgetId in its widgetSettings.
 */
package app.widget.configure;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.widget.configure.ConfigureWidgetActivity;

import java.util.HashSet;

public final class ConfigureWidgetHiddenObserver implements Observer {

    public ConfigureWidgetActivity activity;

    public ConfigureWidgetHiddenObserver(ConfigureWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        ConfigureWidgetActivity activity = this.activity;
        HashSet set = (HashSet) o;
        activity.widgetSettings.setApplications(activity.widgetId, set);
    }

}
