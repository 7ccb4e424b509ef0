/*
 * Mirrors the view model's name query into the search field, and shows the clear button only while
 * the query has non-blank text.
 */
package app.ui.selectapps;

import android.view.View;

import androidx.lifecycle.Observer;

import app.util2.CommonUtils;

public final class SelectApplicationsQueryObserver implements Observer {
    public SelectApplicationsDialogFragment fragment;

    public SelectApplicationsQueryObserver(final SelectApplicationsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object value) {
        final String query = (String) value;
        // Writing only on a real difference keeps the cursor where it is while the user types, and
        // avoids firing SearchTextWatcher again for the same text.
        if (!CommonUtils.equalsOrBothBlank(fragment.binding.searchField.getText(), query)) {
            fragment.binding.searchField.setText(query);
        }
        fragment.binding.backButton.setVisibility(!CommonUtils.isEmptyOrBlank(query) ? View.VISIBLE : View.GONE);
    }
}
