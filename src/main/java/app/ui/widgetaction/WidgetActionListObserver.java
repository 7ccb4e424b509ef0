/*
 * Copies each list published on WidgetActionViewModel.filteredApps into the widget-action dialog's
 * adapter.
 */
package app.ui.widgetaction;

import androidx.lifecycle.Observer;

import app.model.entry.ApplicationEntry;

import java.util.ArrayList;

public final class WidgetActionListObserver implements Observer {
    public HandleWidgetActionDialogFragment fragment;

    public WidgetActionListObserver(final HandleWidgetActionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(final Object value) {
        // The raw Observer receives an Object, so this cast assumes filteredApps holds an
        // ArrayList of ApplicationEntry. The whole list goes to setItems on each change.
        final ArrayList<ApplicationEntry> entries = (ArrayList<ApplicationEntry>) value;
        fragment.adapter.setItems(entries);
    }
}
