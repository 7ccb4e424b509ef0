/*
 * Pushes each edit of the select-applications search field into the view model as the name query,
 * then reruns the view model's filter.
 */
package app.ui.selectapps;

import app.text.SimpleTextWatcher;
import app.util2.CommonUtils;

public class SearchTextWatcher extends SimpleTextWatcher {
    private final SelectApplicationsDialogFragment fragment;

    public SearchTextWatcher(final SelectApplicationsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
        final SelectApplicationsViewModel viewModel = fragment.viewModel;
        final String query = CommonUtils.toStringOrNull(text);
        // The blank-aware comparison skips redundant refiltering. It also ends the round trip when
        // SelectApplicationsQueryObserver writes the same query back into the field.
        if (!CommonUtils.equalsOrBothBlank(viewModel.nameQuery.getValue(), query)) {
            viewModel.nameQuery.setValue(query);
            viewModel.applyFilter();
        }
    }
}
