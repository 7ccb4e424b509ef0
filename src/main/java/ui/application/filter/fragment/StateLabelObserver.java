package ui.application.filter.fragment;

import androidx.annotation.NonNull;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationState;

/**
 * An {@link Observer} {@link ApplicationState} implementation that sets the state label text to the
 * result of {@link ApplicationState#getName}.
 */
public final class StateLabelObserver implements Observer<ApplicationState> {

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
    public StateLabelObserver(@NonNull final ApplicationFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the label needs to be updated with the value of
     * {@link ApplicationFilterViewModel#stateFilter}.
     *
     * @param result Application state
     */
    @Override
    public void onChanged(final ApplicationState result) {
        fragment.binding.stateText.setText(result.getName(fragment.requireContext()));
    }
}
