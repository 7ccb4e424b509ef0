/*
 * Waits for application loading to finish, then gives the watcher's sorted entries to the widget
 * action view model, whose setApps copies them and refilters the displayed list.
 */
package app.widget.action;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.ui.widget.action.HandleWidgetActionActivity;

public final class WidgetActionStateObserver implements Observer {

    public HandleWidgetActionActivity activity;

    public WidgetActionStateObserver(HandleWidgetActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        HandleWidgetActionActivity activity = this.activity;
        Boolean loading = (Boolean) o;
        // Only a false value triggers the update; while loading is true nothing happens.
        if (!loading) {
            activity.viewModel.setApps(ApplicationWatcher.getInstance().sortedEntries);
        }
    }

}
