package ui.application.filter.fragment;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;

/**
 * A {@link CompoundButton.OnCheckedChangeListener} implementation that posts changes to
 * {@link ApplicationFilterViewModel#favoriteFilter} when the button is toggled.
 */
public final class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {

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
	public FavoriteCheckListener(@NonNull final ApplicationFilterFragment fragment) {
		// Only the fragment is kept, and its viewModel is read on every toggle, so a view model
		// set after construction is still the one updated.
		this.fragment = fragment;
	}

	/**
	 * Called when the button is toggled to set the value of
	 * {@link ApplicationFilterViewModel#favoriteFilter}.
	 *
	 * @param buttonView Switch
	 * @param isChecked  Is checked
	 */
	@Override
	public void onCheckedChanged(@NonNull final CompoundButton buttonView, final boolean isChecked) {
		// Set the check value on liveData
		fragment.viewModel.favoriteFilter.setValue(isChecked);
	}
}
