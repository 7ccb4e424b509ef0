package app.ui.main.listeners;

import android.os.Bundle;
import android.view.ActionMode;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.dalrimex.appmanager.ui.MainActivity;

/**
 * Listener for Navigation destination changes. Finishes the current {@link ActionMode} whenever the destination changes.
 */
public final class ActionModeFinisher implements NavController.OnDestinationChangedListener {
    /**
     * {@link MainActivity}
     */
    public MainActivity activity;

    /**
     * Creates an instance of this class.
     *
     * @param activity The {@link MainActivity}.
     */
    public ActionModeFinisher(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(final NavController navController, final NavDestination navDestination, final Bundle bundle) {
        final ActionMode mode = activity.listViewModel.getActionMode();
        if (mode != null) {
            mode.finish();
        }
    }
}
