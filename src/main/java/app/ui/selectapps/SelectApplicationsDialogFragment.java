/*
 * Shows a multi-select picker over installed applications with a name search bar. onCreateDialog
 * builds a selectable ComponentAdapter and binds the search views. It wires three observers:
 * matched apps refill the list, the name query syncs the search field and clear button, and
 * ApplicationWatcher's loading state sets the empty caption and reloads apps. Typing reaches the
 * view model filter through SearchTextWatcher. The positive button publishes the adapter's
 * selected entries on the view model's selection event. The adapter's selection is saved in
 * onSaveInstanceState and restored when the dialog is recreated.
 */
package app.ui.selectapps;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.selection.SelectionTracker;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;
import com.dalrimex.view.Button;
import com.dalrimex.widgets.ClearFocusEditText;

import app.dialogs.BaseDialogFragment;
import app.list.adapter.KeyedListAdapter;
import app.model.entry.ApplicationEntry;
import app.repository.ui.ComponentAdapter;
import app.ui.activity.binding.CaptionViews;
import app.ui.activity.binding.RecyclerViews;
import app.ui.activity.binding.SearchBarViews;
import app.util2.CommonUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

public final class SelectApplicationsDialogFragment extends BaseDialogFragment<SelectApplicationsViewModel> implements TextView.OnEditorActionListener, KeyedListAdapter.OnItemClickListener {
    /**
     * Created in onCreateDialog. SelectApplicationsListObserver reaches it through this field.
     */
    public ComponentAdapter<ApplicationEntry> adapter;
    public InputMethodManager inputMethodManager;
    /**
     * Shared with ClearQueryClickListener, SearchTextWatcher and the observers, which read the
     * search field, clear button and caption through it.
     */
    public SearchBarViews binding;

    @Override
    public String getLogTag() {
        return "SelectApplicationsDialogFragment";
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder dialog = createDialogBuilder();

        final Context context = requireContext();
        final SelectApplicationsViewModel viewModel = this.viewModel;

        // The adapter starts with the watcher's current sorted entries; matchedApps replaces them
        // once it is observed below.
        adapter = new ComponentAdapter<>(true);
        adapter.setItems(ApplicationWatcher.getInstance().sortedEntries);
        adapter.itemClickListener = this;

        inputMethodManager = CommonUtils.getSystemService(context, InputMethodManager.class);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View rootView = layoutInflater.inflate(R.layout.dialog_select_applications, null, false);

        // ID of the first required view that is missing from the layout
        int missingId = R.id.button_clear_name;
        final AppCompatImageButton backButton = rootView.findViewById(R.id.button_clear_name);
        if (backButton != null) {
            missingId = R.id.content_layout;
            final FrameLayout contentLayout = rootView.findViewById(R.id.content_layout);
            if (contentLayout != null) {
                missingId = R.id.edit_text_name;
                final ClearFocusEditText searchField = rootView.findViewById(R.id.edit_text_name);
                if (searchField != null) {
                    missingId = R.id.empty_text_view_layout;
                    final TextView emptyTextView = rootView.findViewById(R.id.empty_text_view_layout);
                    if (emptyTextView != null) {
                        final CaptionViews captionView = new CaptionViews(emptyTextView, emptyTextView);
                        missingId = R.id.recycler_view_layout;
                        final EmptyRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_layout);
                        if (recyclerView != null) {
                            final RecyclerViews recyclerViews = new RecyclerViews(recyclerView, recyclerView);
                            binding = new SearchBarViews((LinearLayout) rootView, backButton, contentLayout, searchField, captionView, recyclerViews);

                            backButton.setOnClickListener(new ClearQueryClickListener(this));

                            binding.searchField.setOnEditorActionListener(this);
                            binding.searchField.addTextChangedListener(new SearchTextWatcher(this));

                            binding.recyclerView.recyclerView.setAdapter(adapter);
                            // The caption doubles as the empty view, so its loading or
                            // no-applications text shows whenever the list has no rows.
                            binding.recyclerView.recyclerView.setEmptyView(binding.captionView.textView);
                            binding.recyclerView.recyclerView.setHasFixedSize(true);
                            binding.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

                            // The tracker is created before restoreSelection, so a selection saved
                            // by onSaveInstanceState has a tracker to return to.
                            adapter.setupSelection("SelectApplicationsDialogFragment", binding.recyclerView.recyclerView);
                            adapter.restoreSelection(savedInstanceState);

                            dialog.setView(binding.rootLayout);

                            // These observers are bound to this fragment's lifecycle, so LiveData
                            // stops calling them once it is destroyed.
                            viewModel.matchedApps.observe(this, new SelectApplicationsListObserver(this));
                            viewModel.nameQuery.observe(this, new SelectApplicationsQueryObserver(this));
                            ApplicationWatcher.getLoadingState().observe(this, new SelectApplicationsLoadingObserver(this));
                            // The Lifecycle object is not kept. It receives the view model, which
                            // implements PackageChangeListener and reloads the app list on each
                            // package change.
                            new ApplicationWatcher.Lifecycle(this, viewModel);

                            return dialog.create();
                        }
                    }
                }
            }
        }

        // Reached only if a lookup failed. missingId names the first missing view: for example,
        // edit_text_name when the clear button and content layout exist but the search field does
        // not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent keyEvent) {
        // Done, Go and Search each hide the keyboard. Returning false leaves the action
        // unconsumed, so the field's default handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The adapter is null if onCreateDialog never ran, and then there is no selection to save.
        if (adapter != null)
            adapter.saveSelection(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onButtonPressed(final Button button) {
        // Only the positive button publishes a selection; every button then reaches the base
        // handling.
        if (Button.POSITIVE.equals(button)) {
            final SelectApplicationsViewModel viewModel = this.viewModel;
            // The list is whatever the adapter reports as selected at the moment of the press.
            final ArrayList<ApplicationEntry> items = adapter.getSelectedItems();
            viewModel.selection.setValue(items);
        }

        super.onButtonPressed(button);
    }

    @Override
    public boolean shouldTrackScreen() {
        return true;
    }

    @Override
    public void onItemClick(final int position, final long id) {
        final SelectionTracker<Long> tracker = adapter.tracker;
        // selectionTracker may be null, so both uses are guarded; select(id) is called only when hasSelection() is
        // false.
        final boolean hasSelection = tracker != null && tracker.hasSelection();
        if (!hasSelection && adapter.tracker != null)
            adapter.tracker.select(id);
    }
}
