/*
 * Copies the observed string into the search field only when it differs from the field's current
 * text, treating two blank values as equal.
 */
package app.details.host;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.details.ApplicationDetailsFragment;

import app.util2.CommonUtils;

/** Title observer */
public final class TitleObserver implements Observer<String> {

    /** Application details fragment */
    public ApplicationDetailsFragment fragment;

    public TitleObserver(ApplicationDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String title) {
        // Skipping equal text avoids rewriting the field with what it already shows.
        if (!CommonUtils.equalsOrBothBlank(fragment.binding.searchField.getText(), title)) {
            fragment.binding.searchField.setText(title);
        }
    }
}
