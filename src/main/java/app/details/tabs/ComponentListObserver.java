/*
 * Pushes each non-null component list from the view model into the owning tab's adapter; null
 * updates are ignored, so the list shown stays as it was.
 */
package app.details.tabs;

import androidx.lifecycle.Observer;

import app.model.entry.BaseEntry;

import java.util.ArrayList;

/** Observes component list updates */
public final class ComponentListObserver<T extends BaseEntry<?>> implements Observer<ArrayList<T>> {

    /** Fragment */
    public ComponentListFragment<T> fragment;

    public ComponentListObserver(ComponentListFragment<T> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final ArrayList<T> components) {
        if (components != null) {
            fragment.adapter.setItems(components);
        }
    }
}
