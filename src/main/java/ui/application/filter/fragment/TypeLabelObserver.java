package ui.application.filter.fragment;

import androidx.annotation.NonNull;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationType;

/**
 * An {@link Observer} {@link ApplicationType} implementation that sets the type label text to the
 * result of {@link ApplicationType#getName}.
 */
public final class TypeLabelObserver implements Observer<ApplicationType> {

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
	public TypeLabelObserver(@NonNull final ApplicationFilterFragment fragment) {
		// Only the fragment is kept; its binding and context are read each time the value arrives.
		this.fragment = fragment;
	}

	/**
	 * Called when the label needs to be updated with the value of
	 * {@link ApplicationFilterViewModel#typeFilter}.
	 *
	 * @param result Application type
	 */
	@Override
	public void onChanged(final ApplicationType result) {
		// The value is not null-checked, so a null type throws here. requireContext also throws if
		// the fragment is detached.
		fragment.binding.typeText.setText(result.getName(fragment.requireContext()));
	}
}
