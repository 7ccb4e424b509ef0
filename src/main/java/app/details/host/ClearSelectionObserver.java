package app.details.host;

import b.p.s;

import com.dalrimex.appmanager.ui.application.details.ApplicationDetailsFragment;

/** Clears the current selection of the fragment */
public final class ClearSelectionObserver implements s<Void> {

    /** Application details fragment */
    public ApplicationDetailsFragment fragment;

    public ClearSelectionObserver(ApplicationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(final Void ignored) {
        // Whatever value arrives is ignored; every emission clears the whole selection in the
        // fragment's tracker.
        fragment.selection.tracker.clear();
    }
}
