/*
 * Hands each posted list of applications, cast to a raw ArrayList, to the settings fragment's
 * onApplicationsChanged; a null value is passed on as it is.
 */
package app.widget.configure;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.widget.configure.ConfigureWidgetSettingsFragment;

import java.util.ArrayList;

public final class ConfigureWidgetSettingsAppsObserver implements Observer {

    public ConfigureWidgetSettingsFragment fragment;

    /**
     * @param fragment - The fragment host.
     */
    public ConfigureWidgetSettingsAppsObserver(ConfigureWidgetSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        fragment.onApplicationsChanged((ArrayList) o);
    }
}
