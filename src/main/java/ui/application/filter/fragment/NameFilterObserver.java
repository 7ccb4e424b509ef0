package ui.application.filter.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;

import app.util2.CommonUtils;

/**
 * An {@link Observer} {@link String} implementation that controls the text of the name filter field.
 */
public final class NameFilterObserver implements Observer<String> {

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
	public NameFilterObserver(@NonNull final ApplicationFilterFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Called when the name needs to be updated.
	 *
	 * @param result Name
	 */
	@Override
	public void onChanged(@Nullable final String result) {
		// Only set the text if it differs from the current text
		if (!CommonUtils.equalsOrBothBlank(fragment.binding.nameText.getText(), result)) {
			// Text that is equal, or blank against null via equalsOrBothBlank, is not written
			// back, so a field already holding that value is left untouched.
			fragment.binding.nameText.setText(result);
		}
	}
}
