/*
 * Handles clicks on the clear button of the select-applications dialog by emptying the search
 * field. SearchTextWatcher then sees the change and updates the query and the filter.
 */
package app.ui.selectapps;

import android.view.View;

public final class ClearQueryClickListener implements View.OnClickListener {
    public SelectApplicationsDialogFragment fragment;

    public ClearQueryClickListener(final SelectApplicationsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.binding.searchField.setText(null);
    }
}
