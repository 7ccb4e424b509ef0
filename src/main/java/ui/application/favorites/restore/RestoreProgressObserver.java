package ui.application.favorites.restore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.favorites.restore.RestoreFavoritesActivity;

/**
 * An {@link Observer} {@link Boolean} observer used by {@link RestoreFavoritesActivity} to wait for
 * the restore groups task to finish.
 */
public final class RestoreProgressObserver implements Observer<Boolean> {

	/**
	 * Reference to the activity
	 */
	@NonNull
	public RestoreFavoritesActivity activity;

	/**
	 * Constructor
	 *
	 * @param activity Activity
	 */
	public RestoreProgressObserver(@NonNull final RestoreFavoritesActivity activity) {
		// Holds the activity strongly for as long as this observer is held. The callback passes a
		// possibly null result to finishRestore without a default.
		this.activity = activity;
	}

	/**
	 * Called when the restore is finished
	 *
	 * @param result Boolean
	 */
	@Override
	public void onChanged(@Nullable final Boolean result) {
		// Report the restore result to the activity
		activity.finishRestore(result);
	}
}
