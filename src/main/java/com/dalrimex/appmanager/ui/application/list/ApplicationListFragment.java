/*
 * Shows the installed applications in a selectable list and runs a contextual action mode while
 * any of them are selected. onCreateView looks up each required view and packs them into the
 * HomeViews binding, throwing with the resource name of the first missing one; onViewCreated then
 * wires the adapter, fed with ApplicationWatcher's sorted entries, plus its selection tracker,
 * view models and observers onto that binding. Selection changes reach SelectionChangeObserver
 * through the DeferredSelectionObserver, which starts or finishes the action mode and refreshes
 * the bottom action buttons and the count title. onOperationStart and onOperationEnd bracket bulk
 * selection so those observers are paused meanwhile. The binding must exist before onViewCreated
 * runs, and adapter and actionModeManager must be set before the selection callbacks use them.
 */
package com.dalrimex.appmanager.ui.application.list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.selection.SelectionTracker;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;
import com.dalrimex.appmanager.widgets.ToolbarEditText;
import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.dialog.progress.ProgressViewModel;
import app.logging.Logger;
import app.repository.ui.ComponentAdapter;
import app.model.entry.ApplicationEntry;
import app.model.entry.BaseEntry;
import app.ui.actions.AppListFragment;
import app.documents.contracts.OpenDocumentContract;
import app.ui.helpers.ActivityHelper;
import app.ui.helpers.ServiceLocator;
import ui.application.list.callbacks.AddFavoritesClickListener;
import ui.application.list.callbacks.ApplicationListObserver;
import ui.application.list.callbacks.ApplicationListViewModel;
import ui.application.list.callbacks.ApplicationsCountObserver;
import ui.application.list.callbacks.ClearSearchObserver;
import ui.application.list.callbacks.FilterObserver;
import ui.application.list.callbacks.ImportUriCallback;
import ui.application.list.callbacks.SearchTextObserver;
import ui.application.list.callbacks.ToApplicationFilterDirections;
import app.settings.ApplicationSettings;
import app.ui.activity.binding.CaptionViews;
import app.ui.activity.binding.HomeViews;
import app.ui.activity.binding.RecyclerViews;
import app.ui.base.BaseNavActivity;
import app.ui.base.DeviceUtils;
import app.list.selection.DeferredSelectionObserver;
import app.util.TextHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lists the installed applications.
 */
public final class ApplicationListFragment extends AppListFragment {
    public static final int NO_SELECTION = 0;

    /**
     * Action mode shown while applications are selected.
     */
    public class ActionModeCallback implements ActionMode.Callback {

        /**
         * Only the select all item is handled here; any other item returns false so the action
         * mode reports it as unhandled.
         */
        @Override
        public boolean onActionItemClicked(final ActionMode mode,
                final MenuItem item) {
            boolean result = false;

            if (R.id.action_select_all == item.getItemId()) {
                // Pause selection events while the selection changes.
                onOperationStart();

                // Iterate through the listed applications.
                for (final ApplicationEntry entry : adapter.items) {
                    // Each entry is selected while live observation is paused, so the selection
                    // changes are not delivered to SelectionChangeObserver live, one by one, while
                    // the loop runs.
                    adapter.select(entry);
                }

                // Resume selection events.
                onOperationEnd();

                result = true;
            }

            return result;
        }

        /**
         * The created mode is published to actionModeManager so that SelectionChangeObserver can
         * tell an action mode is already running and does not start a second one.
         */
        @Override
        public boolean onCreateActionMode(final ActionMode mode,
                final Menu menu) {
            // Bind action mode with view model
            actionModeManager.actionMode.setValue(mode);

            // Show the action buttons
            binding.bottomNavigation.setVisibility(View.VISIBLE);

            // Show confirm selection button
            binding.fab.setVisibility(View.VISIBLE);

            // Init action mode menu
            requireActivity().getMenuInflater().inflate(
                    R.menu.fragment_application_list_action_mode, menu);

            // Returning true lets the action mode start; false would abort it.
            return true;
        }

        /**
         * Undoes onCreateActionMode in reverse: clears the shared mode reference first, so a later
         * selection change starts a fresh action mode, then drops the selection and hides the
         * buttons.
         */
        @Override
        public void onDestroyActionMode(final ActionMode mode) {
            // Unbind action mode with view model
            actionModeManager.actionMode.setValue(null);

            // Clearing here also covers the user closing the action mode directly, so no selection
            // outlives the mode.
            adapter.clearSelection();

            // Hide the action buttons
            binding.bottomNavigation.setVisibility(View.GONE);

            // Hide confirm selection button
            binding.fab.setVisibility(View.GONE);
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode mode,
                final Menu menu) {
            // The menu is never changed after creation, so this reports that nothing was updated.
            return false;
        }

    }

    /**
     * Starts or finishes the action mode when the selection changes.
     */
    public class SelectionChangeObserver extends SelectionTracker.SelectionObserver<Long> {

        /**
         * With a selection it starts the action mode only if none is stored in actionModeManager;
         * with none it finishes the stored mode.
         */
        @Override
        public void onSelectionChanged() {
            final SelectionTracker<Long> selectionTracker = adapter.tracker;
            // A null tracker, before setupSelection has run, is treated like an empty selection.
            if (selectionTracker != null && selectionTracker.hasSelection()) {
                // Check if no action mode was started yet
                if (actionModeManager.getActionMode() == null) {
                    // Start action mode
                    binding.toolbar.startActionMode(actionModeCallback);
                }

                updateMenuVisibility();

                updateActionModeTitle();
            } else {
                // Nothing selected anymore, so finish the action mode.
                final ActionMode actionMode = actionModeManager.getActionMode();
                if (actionMode != null) {
                    actionMode.finish();
                }
            }

            // Runs in both branches; with an empty selection every one of the five action buttons
            // ends up disabled, since all three flags stay false.
            updateMenuVisibility();

            updateActionModeTitle();
        }

    }

    /**
     * Shows the number of selected applications as action mode title.
     */
    public final void updateActionModeTitle() {
        // The title is the number of selected entries, for example "3" for three selected apps; it
        // is skipped when no action mode is running.
        final app.ui.main.listeners.ApplicationListViewModel manager = actionModeManager;
        final String title = String.valueOf(ActivityHelper.sizeOf(
                adapter.getSelectedItems()));
        final ActionMode actionMode = manager.getActionMode();
        if (actionMode != null) {
            actionMode.setTitle(title);
        }
    }

    /**
     * Updates the action buttons for the current selection.
     */
    public final void updateMenuVisibility() {
        // Get selected application list
        final ArrayList<ApplicationEntry> applicationList =
                adapter.getSelectedItems();

        // Flags indicating whether there are any selected applications or
        // applications in a particular enabled state.
        boolean anySelection = ActivityHelper.sizeOf(applicationList) > 0;
        // anyEnabled drives the disable button and anyDisabled drives the enable button, so each
        // action is offered only when at least one selected app can change by it.
        boolean anyEnabled = false;
        boolean anyDisabled = false;

        // Iterate selected applications to see if anyone is disabled or enabled
        for (final ApplicationEntry entry : applicationList) {
            // Ignore missing entries.
            if (entry == null) {
                // Null entries count toward anySelection through sizeOf but never affect the
                // enabled or disabled flags.
                continue;
            }

            if (!anyEnabled && entry.isEnabled()) {
                anyEnabled = true;
            }

            if (!anyDisabled && !entry.isEnabled()) {
                anyDisabled = true;
            }

            // Example: selecting one enabled and one disabled app sets both flags by the second
            // entry and stops; all five buttons become enabled. Two enabled apps leave anyDisabled
            // false, so enable stays disabled.
            if (anyEnabled && anyDisabled) {
                // Both states found, no need to look further.
                break;
            }
        }

        // Update the action buttons for the current selection
        TextHelper.setMenuItemEnabled(binding.bottomNavigation,
                R.id.action_clear_data, anySelection);
        // Clear data, export and uninstall need only a non-empty selection; disable and enable
        // follow the state flags.
        TextHelper.setMenuItemEnabled(binding.bottomNavigation,
                R.id.action_disable, anyEnabled);
        TextHelper.setMenuItemEnabled(binding.bottomNavigation,
                R.id.action_enable, anyDisabled);
        TextHelper.setMenuItemEnabled(binding.bottomNavigation,
                R.id.action_export, anySelection);
        TextHelper.setMenuItemEnabled(binding.bottomNavigation,
                R.id.action_uninstall, anySelection);
    }

    /**
     * Looked up from the hosting activity in onViewCreated; its actionMode value holds the running
     * action mode, or null when none is running.
     */
    public app.ui.main.listeners.ApplicationListViewModel actionModeManager;

    /**
     * Callback for {@link ActionMode} creation.
     */
    public final ActionModeCallback actionModeCallback =
            new ActionModeCallback();

    /**
     * The Application list adapter.
     */
    public ComponentAdapter<ApplicationEntry> adapter;

    /**
     * Application list view binding.
     */
    public HomeViews binding;

    /**
     * Launches the document picker for an import.
     */
    public final androidx.activity.result.ActivityResultLauncher<Void> importLauncher =
            registerForActivityResult(new OpenDocumentContract(),
                    new ImportUriCallback(this));

    public ProgressViewModel progressViewModel;

    /**
     * Application list view model.
     */
    public ApplicationListViewModel viewModel;

    /**
     * Callback for Selection tracker selection change events, either an item
     * selection or a deselection.
     */
    public final DeferredSelectionObserver<Long> selectionObserver =
            new DeferredSelectionObserver<>(new SelectionChangeObserver());

    /**
     * Fixed tag, which also serves as the prefix of the selection tracker id built in
     * onViewCreated.
     */
    @Override
    public String getLogTag() {
        return "ApplicationListFragment";
    }

    /**
     * Adds the entry to the selection before an operation so the operation acts on it through the
     * selection.
     */
    @Override
    public void onBeforeOperation(final ApplicationEntry baseEntry) {
        adapter.select(baseEntry);
    }

    /**
     * Pauses the pending flag and live observation together; onOperationEnd restores them in
     * mirrored order.
     */
    @Override
    public void onOperationStart() {
        adapter.selectionPending.set(false);

        // Disable live selection observation
        selectionObserver.setLive(false);
    }

    @Override
    public void onOperationEnd() {
        // Enable live selection observation again
        selectionObserver.setLive(true);

        // Reset last, after live observation is back on.
        adapter.selectionPending.set(true);
    }

    /**
     * Opening an item selects it rather than navigating; navigation to details goes through
     * onAppSelected.
     */
    @Override
    public void openItem(final ApplicationEntry baseEntry) {
        adapter.select(baseEntry);
    }

    @Override
    public ApplicationEntry getItem(final int i) {
        // Position lookup is delegated to the adapter, so i refers to the adapter's item list.
        return adapter.getItem(i);
    }

    @Override
    public ArrayList<ApplicationEntry> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    /**
     * Reads the persisted filter from ApplicationSettings, which is a different object from
     * viewModel.filter passed to the filter screen.
     */
    @Override
    public ApplicationFilter getFilter() {
        return ServiceLocator.getProvider(ApplicationSettings.class)
                .getFilter();
    }

    @Override
    public void onAppSelected(final ApplicationEntry app) {
        // Navigates to the details screen keyed by the app's package name.
        getNavController().navigate(DeviceUtils.toAppDetailsAction(
                app.info.packageName));
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Options menu participation must be requested here, or onCreateOptionsMenu and
        // onOptionsItemSelected are not called for this fragment.
        super.onCreate(savedInstanceState);

        // Must be set to active options menu callback invocation for
        // activity which are hosting this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu,
            @NonNull final MenuInflater inflater) {
        // The fragment's items are inflated before the superclass adds its own.
        inflater.inflate(R.menu.fragment_application_list_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Each lookup is nested inside the previous null check and missingId is updated to the id
     * about to be looked up, so on failure it names the first required view not found.
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        // Inflated without attaching, since the returned root is added to the container by the
        // fragment framework.
        final View view = inflater.inflate(R.layout.fragment_application_list,
                container, false);

        // Id of the view looked up last, reported when it is missing.
        int missingId = R.id.action_mode_buttons;
        final BottomNavigationView bottomNavigation =
                (BottomNavigationView) view.findViewById(R.id.action_mode_buttons);
        if (bottomNavigation != null) {
            missingId = R.id.app_bar_layout;
            final AppBarLayout appBarLayout =
                    (AppBarLayout) view.findViewById(R.id.app_bar_layout);
            if (appBarLayout != null) {
                missingId = R.id.button_add_favorites;
                final FloatingActionButton addFavoritesButton =
                        (FloatingActionButton) view.findViewById(R.id.button_add_favorites);
                if (addFavoritesButton != null) {
                    missingId = R.id.card_view_search;
                    final MaterialCardView searchCard =
                            (MaterialCardView) view.findViewById(R.id.card_view_search);
                    if (searchCard != null) {
                        missingId = R.id.content_layout;
                        final FrameLayout contentLayout =
                                (FrameLayout) view.findViewById(R.id.content_layout);
                        if (contentLayout != null) {
                            missingId = R.id.coordinator_layout;
                            final CoordinatorLayout coordinatorLayout =
                                    (CoordinatorLayout) view.findViewById(R.id.coordinator_layout);
                            if (coordinatorLayout != null) {
                                missingId = R.id.empty_text_view_layout;
                                final View emptyView =
                                        view.findViewById(R.id.empty_text_view_layout);
                                if (emptyView != null) {
                                    // The empty-state view must be a TextView; it fills both slots
                                    // of CaptionViews.
                                    final TextView emptyTextView = (TextView) emptyView;
                                    final CaptionViews captionViews =
                                            new CaptionViews(emptyTextView, emptyTextView);
                                    missingId = R.id.footer_layout;
                                    final LinearLayout footerLayout =
                                            (LinearLayout) view.findViewById(R.id.footer_layout);
                                    if (footerLayout != null) {
                                        missingId = R.id.recycler_view_layout;
                                        final View recyclerLayout =
                                                view.findViewById(R.id.recycler_view_layout);
                                        if (recyclerLayout != null) {
                                            // The recycler view slot must be an EmptyRecyclerView,
                                            // and it fills both slots of RecyclerViews.
                                            final EmptyRecyclerView recyclerView =
                                                    (EmptyRecyclerView) recyclerLayout;
                                            final RecyclerViews recyclerViews =
                                                    new RecyclerViews(recyclerView, recyclerView);
                                            // The layout root must be a LinearLayout, or this cast
                                            // throws; it is used both as the root and as another
                                            // binding slot.
                                            final LinearLayout rootLayout = (LinearLayout) view;
                                            final TextView applicationCount =
                                                    (TextView) view.findViewById(R.id.text_view_application_count);
                                            if (applicationCount != null) {
                                                final TextView filterStatus =
                                                        (TextView) view.findViewById(R.id.text_view_filter_status);
                                                if (filterStatus != null) {
                                                    final MaterialToolbar toolbar =
                                                            (MaterialToolbar) view.findViewById(R.id.toolbar);
                                                    if (toolbar != null) {
                                                        final ToolbarEditText toolbarEditText =
                                                                (ToolbarEditText) view.findViewById(R.id.toolbar_edit_text);
                                                        if (toolbarEditText != null) {
                                                            // Set binding on new fragment view.
                                                            binding = new HomeViews(rootLayout,
                                                                    bottomNavigation, appBarLayout,
                                                                    addFavoritesButton, searchCard,
                                                                    contentLayout, coordinatorLayout,
                                                                    captionViews, footerLayout,
                                                                    recyclerViews, rootLayout,
                                                                    applicationCount, filterStatus,
                                                                    toolbar, toolbarEditText);

                                                            // Root binding view as result.
                                                            return rootLayout;
                                                        }
                                                        // Reached only when toolbar_edit_text is missing;
                                                        // every earlier view was found.
                                                        missingId = R.id.toolbar_edit_text;
                                                    } else {
                                                        missingId = R.id.toolbar;
                                                    }
                                                } else {
                                                    missingId = R.id.text_view_filter_status;
                                                }
                                            } else {
                                                missingId = R.id.text_view_application_count;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form, so a missing toolbar yields a message
        // ending in the toolbar entry's full resource name.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;

        // The filter screen receives the view model's current filter object as its argument.
        if (R.id.menu_filter == item.getItemId()) {
            getNavController().navigate(new ToApplicationFilterDirections(viewModel.filter, null));

            result = true;
        } else if (R.id.menu_import == item.getItemId()) {
            // Result will be handled by the import callback.
            try {
                // The picker's result is delivered to ImportUriCallback registered with
                // importLauncher, not handled here.
                importLauncher.launch(null, null);
            } catch (final ActivityNotFoundException exception) {
                final AtomicBoolean enabled = Logger.enabled;

                // Log missing document picker
                Logger.log(Log.INFO, "ApplicationListFragment",
                        "Couldn't open document. bailing.", null);

                // Tell the user that no file selection is available.
                final Context context = getContext();
                // The toast needs a context; if the fragment is detached, only the log entry
                // remains.
                if (context != null) {
                    Toast.makeText(context, R.string.cant_open_file_selection,
                            Toast.LENGTH_SHORT).show();
                }
            }
            // The import item counts as handled even when no picker could be opened.
            result = true;
        } else {
            // Items not handled here fall back to the superclass.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // The adapter is null if the view was never created, so there is no selection to save.
        if (adapter != null) {
            adapter.saveSelection(outState);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart() {
        super.onStart();

        // Removes earlier observers for this owner first so that repeated onStart calls leave only
        // one FilterObserver on the filter data.
        getFilterLiveData().removeObservers(getViewLifecycleOwner());

        // Observer filter action items
        getFilterLiveData().observe(getViewLifecycleOwner(),
                new FilterObserver(this));

        final BaseNavActivity activity = getNavActivity();
        final NavController navController = getNavController();
        final androidx.navigation.ui.AppBarConfiguration configuration = getAppBarConfiguration();
        // Links the action bar title and up button to the navigation graph with the fragment's app
        // bar configuration.
        androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(activity, navController, configuration);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // binding is already set by onCreateView, so its toolbar can be configured before anything
        // else.
        setupToolbar(binding.toolbar);
        final androidx.fragment.app.FragmentActivity activity = requireActivity();

        // Init application list adapter
        adapter = new ComponentAdapter<>(true);

        // The adapter starts from the watcher's sorted entries; later list updates come through
        // the observers registered below.
        adapter.setItems(
                ApplicationWatcher.getInstance().sortedEntries);
        adapter.itemClickListener = this;
        binding.bottomNavigation.setOnNavigationItemReselectedListener(this);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // The floating button handles confirming favorites and is shown only while the action mode
        // runs.
        binding.fab.setOnClickListener(new AddFavoritesClickListener(this));

        // Configure SearchBar
        binding.searchText.getEditText().addTextChangedListener(
                new SearchTextWatcher(this));

        // The adapter is attached before setupSelection, which is given this same recycler view.
        binding.recyclerView.recyclerView.setAdapter(adapter);
        // Configure RecyclerView
        binding.recyclerView.recyclerView.setEmptyView(
                binding.captionView.textView);

        // Fixed size tells the RecyclerView that item changes do not alter its own dimensions, so
        // it can skip relayout of itself.
        binding.recyclerView.recyclerView.setHasFixedSize(true);

        // The layout manager uses the activity as its context.
        binding.recyclerView.recyclerView.setLayoutManager(
                new LinearLayoutManager(activity));

        // Set up the selection tracker
        adapter.setupSelection(
                "ApplicationListFragment" +
                        ComponentAdapter.class.getSimpleName() +
                        ".SelectionTracker",
                binding.recyclerView.recyclerView);

        // Set live data observer for selection.
        adapter.addObserver(selectionObserver);

        // Restore old selection states
        adapter.restoreSelection(
                savedInstanceState);

        // Application list view model.
        viewModel = new ViewModelProvider(this)
                .get(
                        ApplicationListViewModel.class);

        // Update application count label by data
        viewModel.applicationsData.observe(getViewLifecycleOwner(),
                new ApplicationsCountObserver(this));

        // Search text changes made through the view model are reflected back by
        // SearchTextObserver.
        viewModel
                .filterText
                .observe(getViewLifecycleOwner(), new SearchTextObserver(this));

        // Action mode related UI operation
        actionModeManager = ActivityHelper.getMainViewModel(activity);
        // actionModeManager is assigned here, after the selection observer was added; its item
        // list is observed for list updates.
        actionModeManager.items.observe(getViewLifecycleOwner(),
                new ApplicationListObserver(this));

        // Loading state changes from ApplicationWatcher are handled by ClearSearchObserver.
        ApplicationWatcher.getLoadingState()
                .observe(getViewLifecycleOwner(), new ClearSearchObserver(this));
    }

}
