package app.ui.main.listeners;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.ui.MainActivity;

/**
 * Reloads the application list items when the observed value becomes false.
 */
public final class PackageRefreshObserver implements Observer<Boolean> {
    /**
     * {@link MainActivity}
     */
    public MainActivity activity;

    /**
     * Creates an instance of this class.
     *
     * @param activity The {@link MainActivity}.
     */
    public PackageRefreshObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Boolean loading) {
        final MainActivity activity = this.activity;
        if (!loading) {
            activity.listViewModel.setItems(ApplicationWatcher.getInstance().sortedEntries);
        }
    }
}
