/*
 * Reacts to ApplicationWatcher's loading state in the widget-action dialog by switching the
 * empty-list text, and reloads the apps once loading ends.
 */
package app.ui.widgetaction;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.samsung_20201030.R;

public final class WidgetActionEmptyObserver implements Observer {
    public HandleWidgetActionDialogFragment fragment;

    public WidgetActionEmptyObserver(final HandleWidgetActionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final Boolean loading = (Boolean) value;
        if (loading)
            fragment.binding.emptyText.setText(R.string.loading_applications);
        else {
            fragment.binding.emptyText.setText(R.string.no_applications);
            fragment.getViewModel().setApps(ApplicationWatcher.getInstance().sortedEntries);
        }
    }
}
