package ui.application.filter.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;

/**
 * A {@link Observer} {@link Boolean} implementation that controls the checked state of the favorite switch.
 */
public final class FavoriteToggleObserver implements Observer<Boolean> {

	/**
	 * Parent fragment
	 */
	@NonNull
	public ApplicationFilterFragment fragment;

	/**
	 * Constructor
	 *
	 * @param fragment Filter fragment
	 */
	public FavoriteToggleObserver(@NonNull final ApplicationFilterFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Called when the value changes, and if needed the switch is toggled.
	 *
	 * @param result Is checked
	 */
	@Override
	public void onChanged(@Nullable final Boolean result) {
		// A null value is shown as unchecked, the same as false.
		final boolean value = (result != null && result);
		// The switch is left alone when it already shows the value, for example right after the
		// user toggled it.
		if (fragment.binding.favoriteSwitch.isChecked() != value) {
			fragment.binding.favoriteSwitch.setChecked(value);
		}
	}
}
