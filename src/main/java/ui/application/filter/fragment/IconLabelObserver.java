package ui.application.filter.fragment;

import androidx.annotation.NonNull;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationIcon;

/**
 * An {@link Observer} {@link ApplicationIcon} implementation that sets the icon label text to the
 * result of {@link ApplicationIcon#getName}.
 */
public final class IconLabelObserver implements Observer<ApplicationIcon> {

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
    public IconLabelObserver(@NonNull final ApplicationFilterFragment fragment) {
        // Only the fragment is kept; its binding and context are read each time the value arrives.
        this.fragment = fragment;
    }

    /**
     * Called when the label needs to be updated with the value of
     * {@link ApplicationFilterViewModel#iconFilter}.
     *
     * @param result Application icon
     */
    @Override
    public void onChanged(final ApplicationIcon result) {
        // The value is not null-checked, so a null icon throws here. requireContext also throws if
        // the fragment is detached.
        fragment.binding.iconText.setText(result.getName(fragment.requireContext()));
    }
}
