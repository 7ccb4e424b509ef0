package ui.application.filter.fragment;

import androidx.annotation.NonNull;

import b.p.s;

import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationState;

/**
 * An {@link s} {@link ApplicationState} implementation that sets the state label text to the
 * result of {@link ApplicationState#getName}.
 */
public final class StateLabelObserver implements s<ApplicationState> {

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
    public void a(final ApplicationState result) {
        fragment.binding.stateText.setText(result.getName(fragment.requireContext()));
    }
}
