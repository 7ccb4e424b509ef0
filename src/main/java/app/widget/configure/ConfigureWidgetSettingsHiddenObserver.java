/*
 * Hands each posted set of package names, cast to a raw HashSet, to the settings fragment's
 * onPackageNamesChanged; a null value is passed on as it is.
 */
package app.widget.configure;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.widget.configure.ConfigureWidgetSettingsFragment;

import java.util.HashSet;

public final class ConfigureWidgetSettingsHiddenObserver implements Observer {

    public ConfigureWidgetSettingsFragment fragment;

    /**
     * @param fragment - The fragment host.
     */
    public ConfigureWidgetSettingsHiddenObserver(ConfigureWidgetSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        fragment.onPackageNamesChanged((HashSet) o);
    }
}
