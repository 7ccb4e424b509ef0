/*
 * Reacts to a new application entry. A null entry leaves the screen by navigating up; otherwise
 * the header card is rebound to the entry and the options menu is invalidated, so it is rebuilt
 * for that entry.
 */
package app.details.host;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.details.ApplicationDetailsFragment;

import app.model.entry.ApplicationEntry;

/** Handles details update */
public final class DetailsObserver implements Observer<ApplicationEntry> {

    /** Application details fragment */
    public ApplicationDetailsFragment fragment;

    public DetailsObserver(ApplicationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ApplicationEntry entry) {
        if (entry == null) {
            fragment.getNavController().navigateUp();
        } else {
            fragment.binding.card.bindEntry(entry, true);
            fragment.requireActivity().invalidateOptionsMenu();
        }
    }
}
