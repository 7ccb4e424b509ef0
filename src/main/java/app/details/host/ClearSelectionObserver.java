/*
 * Reacts to a payload-free event by clearing all selections held by the fragment's selection
 * tracker; the event value is ignored.
 */
package app.details.host;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.details.ApplicationDetailsFragment;

/** Clears the current selection of the fragment */
public final class ClearSelectionObserver implements Observer<Void> {

    /** Application details fragment */
    public ApplicationDetailsFragment fragment;

    public ClearSelectionObserver(ApplicationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Void ignored) {
        fragment.selection.tracker.clearSelection();
    }
}
