/*
 * Copies the view model's filter text into the search field only when the two differ, treating two
 * blank values as equal.
 */
package ui.application.list.callbacks;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.list.ApplicationListFragment;

import app.util2.CommonUtils;

public final class SearchTextObserver implements Observer
{
    /**
     * Instance of {@link ApplicationListFragment}.
     */
    public ApplicationListFragment fragment;

    /**
     * Constructor.
     */
    public SearchTextObserver(ApplicationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        String input = (String)p0;
        // Skipping equal text avoids resetting the field, and its cursor, on every update that
        // echoes what was just typed.
        if (!CommonUtils.equalsOrBothBlank(fragment.binding.searchText.getText(), input)) {
            fragment.binding.searchText.setText(input);
        }
    }
}
