/*
 * Merges each posted list of application entries into the configure activity's hidden package set.
 * It republishes the set only when at least one new package name was added, so observers of
 * hiddenPackageNames are not woken by lists that add nothing.
 */
package app.widget.configure;

import androidx.lifecycle.Observer;

import app.model.entry.ApplicationEntry;

import com.dalrimex.appmanager.ui.widget.configure.ConfigureWidgetActivity;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConfigureWidgetAppsObserver implements Observer {

    public ConfigureWidgetActivity activity;

    public ConfigureWidgetAppsObserver(ConfigureWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        ConfigureWidgetActivity activity = this.activity;
        ArrayList list = (ArrayList) o;
        // A null or empty list leaves the set untouched.
        if (list != null && list.size() > 0) {
            boolean changed = false;
            HashSet<String> packageNames = activity.viewModel.getHiddenPackageNames();
            for (ApplicationEntry entry : (ArrayList<ApplicationEntry>) list) {
                // HashSet.add returns false for a name already present, so duplicates do not count
                // as a change.
                if (packageNames.add(entry.info.packageName)) {
                    changed = true;
                }
            }
            if (changed) {
                activity.viewModel.hiddenPackageNames.setValue(packageNames);
            }
        }
    }

}
