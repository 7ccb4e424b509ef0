package com.dalrimex.appmanager.ui.application.list;

import ui.application.list.callbacks.ApplicationListViewModel;
import app.text.SimpleTextWatcher;
import app.util2.CommonUtils;

/**
 * Text field listener which updates the name filter when the user changes
 * the search text.
 */
public class SearchTextWatcher extends SimpleTextWatcher {

    public final ApplicationListFragment fragment;

    public SearchTextWatcher(ApplicationListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // viewModel is read on every change and must be set by then. onViewCreated assigns it
        // after adding this watcher.
        final ApplicationListViewModel viewModel = fragment.viewModel;
        // The shared filter is changed in place only when equalsOrBothBlank finds the text differs
        // from filterText. Otherwise no update is sent.
        final String filterText = CommonUtils.toStringOrNull(s);

        // Only in case values differ we mutate and notify live data observer
        if (!CommonUtils.equalsOrBothBlank(viewModel.filterText.getValue(), filterText)) {
            // Set filter
            viewModel.filter.setNameFilter(filterText);

            // Notify about filter text change
            viewModel.setFilter(viewModel.filter);
        }
    }

}
