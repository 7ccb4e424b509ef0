/*
 * One page of the favorites pager: it lists the installed applications of a single group, which
 * arrives as a serialized Group argument, and lets the user select them for bulk actions.
 * onCreateView builds the binding that every later step reads. onViewCreated wires the adapter,
 * bottom bar and FAB, then observes the group's PackageSet in the shared FavoritesViewModel; each
 * new set starts an ApplicationLoadTask whose sorted entries refill the adapter. Selection changes
 * reach ActionVisibilityObserver through actionStateUpdater, which publishes them and enables the
 * bottom-bar items. SelectionActionModeCallback shows the bar and FAB while the action mode lasts.
 */
package app.ui.favorites.groups;

import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.selection.SelectionTracker;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;
import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.activity.binding.BottomBarViews;
import app.ui.activity.binding.CaptionViews;
import app.ui.activity.binding.RecyclerViews;
import app.ui.actions.AppListFragment;
import app.model.entry.ApplicationEntry;
import app.model.entry.BaseEntry;
import app.repository.ui.ComponentAdapter;
import app.list.selection.DeferredSelectionObserver;
import app.data.Group;
import app.ui.helpers.ActivityHelper;
import app.ui.base.DeviceUtils;
import app.util.TextHelper;
import app.util2.CommonUtils;
import app.core.task.ContextAsyncTask;
import app.lifecycle.ViewModelHelper;

import java.util.ArrayList;
import java.util.Collections;

public final class FavoritesGroupFragment extends AppListFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set only in onCreateView and stays null until then; every view access in this class goes
     * through it.
     */
    public BottomBarViews binding;
    /**
     * Handed to the view model in onResume; because pages share one view model, the parent starts
     * the action mode with the callback of the page resumed last.
     */
    public final SelectionActionModeCallback actionModeCallback = new SelectionActionModeCallback();
    /**
     * The loader currently running for this page; ApplicationSetObserver cancels and replaces it
     * while holding lock.
     */
    public ApplicationLoadTask applicationsLoader;

    public FavoritesViewModel viewModel;

    public final ComponentAdapter<ApplicationEntry> adapter = new ComponentAdapter<>(true);
    /**
     * Guards replacement of applicationsLoader.
     */
    public final Object lock = new Object();
    /**
     * Wraps ActionVisibilityObserver so that operations and select-all can switch it off and on
     * again with setLive around bulk selection changes.
     */
    public final DeferredSelectionObserver<Long> actionStateUpdater =
        new DeferredSelectionObserver<>(new ActionVisibilityObserver());

    @Override
    public void onBeforeOperation(ApplicationEntry entry) {
        adapter.select(entry);
    }

    @Override
    public ApplicationEntry getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorites_group, container, false);
        // Bind the required views, keeping the id of the view looked up last
        int id = R.id.action_mode_buttons;
        // Each required view is looked up in turn, and id is advanced just before each lookup. The
        // first null result falls through to the exception carrying that view's id; for example,
        // if the bottom container is absent, id still holds R.id.bottom_container.
        BottomNavigationView actionModeButtons = (BottomNavigationView) view.findViewById(R.id.action_mode_buttons);
        if (actionModeButtons != null) {
            id = R.id.bottom_container;
            LinearLayout bottomContainer = (LinearLayout) view.findViewById(R.id.bottom_container);
            if (bottomContainer != null) {
                id = R.id.button_remove_favorites;
                FloatingActionButton removeButton = (FloatingActionButton) view.findViewById(R.id.button_remove_favorites);
                if (removeButton != null) {
                    id = R.id.content_layout;
                    FrameLayout contentLayout = (FrameLayout) view.findViewById(R.id.content_layout);
                    if (contentLayout != null) {
                        id = R.id.coordinator_layout;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_layout);
                        if (coordinatorLayout != null) {
                            id = R.id.empty_text_view_layout;
                            View emptyView = view.findViewById(R.id.empty_text_view_layout);
                            if (emptyView != null) {
                                TextView emptyTextView = (TextView) emptyView;
                                // The empty-state TextView fills both CaptionViews arguments;
                                // onViewCreated reads it back as captionView.textView.
                                CaptionViews captionViews = new CaptionViews(emptyTextView, emptyTextView);
                                id = R.id.recycler_view_layout;
                                View recyclerLayout = view.findViewById(R.id.recycler_view_layout);
                                if (recyclerLayout != null) {
                                    EmptyRecyclerView recyclerView = (EmptyRecyclerView) recyclerLayout;
                                    RecyclerViews recyclerViews = new RecyclerViews(recyclerView, recyclerView);
                                    LinearLayout root = (LinearLayout) view;
                                    binding = new BottomBarViews(root, actionModeButtons, bottomContainer, removeButton,
                                            contentLayout, coordinatorLayout, captionViews, recyclerViews, root);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the message name the
        // missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        // Runs after onViewCreated has assigned viewModel, so the assignment below does not hit a
        // null reference.
        super.onResume();
        // Hand the action mode callback to the shared ViewModel
        viewModel.actionModeCallback = actionModeCallback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final androidx.fragment.app.FragmentActivity activity = requireActivity();
        // Obtain group from arguments
        final Group group = (Group) CommonUtils.getSerializable(getArguments(), "com.dalrimex.appmanager.ui.favorites.extra.GROUP");
        // Checks the extracted group before group.id is read further down.
        CommonUtils.requireArgument("com.dalrimex.appmanager.ui.favorites.extra.GROUP", group, null);
        // Listen for item clicks
        adapter.itemClickListener = this;
        // Listen for bottom navigation selections
        binding.bottomNavigation.setOnNavigationItemReselectedListener(this);
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // Set up FAB
        binding.fab.setOnClickListener(new RemoveFavoritesClickListener(this));
        // Set up the empty caption
        binding.captionView.textView.setText(R.string.no_favorites);
        // Setup RecyclerView
        binding.recyclerView.recyclerView.setAdapter(adapter);
        binding.recyclerView.recyclerView.setEmptyView(binding.captionView.textView);
        binding.recyclerView.recyclerView.setHasFixedSize(true);
        binding.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Obtain the shared favorites ViewModel
        viewModel = ViewModelHelper.getViewModel(activity, FavoritesViewModel.class);
        // Create observer for favorites for this group
        final long groupId = group.id;
        // getGroupApplications may insert a new holder into the view model's map, so the call is
        // made under the view model's lock. For a group not seen before, the returned LiveData
        // starts out holding an empty PackageSet.
        LiveData groupApplications;
        synchronized (viewModel.lock) {
            groupApplications = viewModel.getGroupApplications(groupId);
        }
        // Observing with the view's lifecycle delivers the current set once the view is started
        // and stops at view destruction; each delivery restarts the loader through
        // ApplicationSetObserver.
        groupApplications.observe(getViewLifecycleOwner(), new ApplicationSetObserver(this));
        // Setup RecyclerView selection for adapter
        adapter.setupSelection(getLogTag(), binding.recyclerView.recyclerView);
        // Add update observer
        adapter.addObserver(actionStateUpdater);
    }

    @Override
    public void onOperationStart() {
        // Switches selection handling off for the length of an operation; onOperationEnd switches
        // both back on in reverse order, the same sequence select-all uses.
        adapter.selectionPending.set(false);
        actionStateUpdater.setLive(false);
    }

    @Override
    public void onOperationEnd() {
        actionStateUpdater.setLive(true);
        adapter.selectionPending.set(true);
    }

    @Override
    public void openItem(ApplicationEntry entry) {
        // Opening an item passes it to the adapter's select instead of navigating; navigation to
        // the details screen happens in onAppSelected.
        adapter.select(entry);
    }

    @Override
    public ApplicationFilter getFilter() {
        return ApplicationFilter.DEFAULT;
    }

    @Override
    public void onAppSelected(ApplicationEntry entry) {
        getNavController().navigate(DeviceUtils.toAppDetailsAction(entry.info.packageName));
    }

    @Override
    public String getLogTag() {
        // Also serves as the selection id passed to adapter.setupSelection in onViewCreated.
        return "FavoritesGroupFragment";
    }

    @Override
    public ArrayList<ApplicationEntry> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    /**
     * Started on the thread pool by ApplicationSetObserver with a one-element array; its list
     * reaches the adapter through the result LiveData observed by ApplicationsObserver.
     */
    public static final class ApplicationLoadTask extends ContextAsyncTask {

        /**
         * Initializes a new instance of the {@link ApplicationLoadTask}
         * class in the specified {@link android.content.Context}.
         *
         * @param context The {@link android.content.Context} in which this task is being executed.
         */
        public ApplicationLoadTask(Context context) {
            super(context);
        }

        /**
         * Resolves the packages of every given {@link PackageSet} to their
         * application entries and returns them sorted.
         */
        @Override
        public Object doInBackground(Object[] params) {
            final PackageSet[] sets = (PackageSet[]) params;
            final ArrayList<ApplicationEntry> applications = new ArrayList<>();
            // Number of parameters
            final int size = ActivityHelper.lengthOf(sets);
            // With zero sets the loops are skipped, and an empty list is still sorted and
            // returned.
            if (size > 0) {
                for (PackageSet packages : sets) {
                    for (String pkg : packages) {
                        // Blank names are skipped, and so are packages the watcher has no entry
                        // for, so the returned list can be shorter than the set.
                        if (CommonUtils.isEmptyOrBlank(pkg)) {
                            continue;
                        }
                        final ApplicationEntry app = ApplicationWatcher.getInstance().getEntry(pkg);
                        if (app != null) {
                            applications.add(app);
                        }
                    }
                }
            }
            // Uses ApplicationEntry's natural order, so the list order does not follow the order
            // of the set.
            Collections.sort(applications);
            return applications;
        }
    }

    /**
     * Assigned to {@link FavoritesGroupFragment#actionStateUpdater}. Updates the
     * {@link MenuItem}'s within the {@link BottomNavigationView} of
     * {@link FavoritesGroupFragment} when the selection changes.
     */
    public class ActionVisibilityObserver extends SelectionTracker.SelectionObserver<Long> {

        @Override
        public void onSelectionChanged() {
            // Reads the adapter's selection twice: once to publish it to the shared view model,
            // and once for the checks below.
            final FavoritesViewModel favoritesViewModel = viewModel;
            final ArrayList<ApplicationEntry> applicationEntries = adapter.getSelectedItems();
            favoritesViewModel.selectedApplications.setValue(applicationEntries);
            final ArrayList<ApplicationEntry> selection = adapter.getSelectedItems();
            final boolean isSelected = ActivityHelper.sizeOf(selection) > 0;
            // Keep track of whether or not disabled/enabled packages are selected
            boolean hasDisabled = false, hasEnabled = false;
            // Find out whether or not disabled/enabled packages are selected
            for (ApplicationEntry entry : selection) {
                // Avoid null objects
                if (entry == null) {
                    continue;
                }
                // Both kinds were found already
                if (hasEnabled && hasDisabled) {
                    break;
                }
                // isEnabled decides both checks, so one entry sets at most one flag. The loop
                // stops early only once both flags are true, which is tested at the start of the
                // next entry.
                if (!hasEnabled && entry.isEnabled()) {
                    hasEnabled = true;
                }
                if (!hasDisabled && !entry.isEnabled()) {
                    hasDisabled = true;
                }
            }
            // Update action item's based on selection count from SelectionTracker
            TextHelper.setMenuItemEnabled(binding.bottomNavigation, R.id.action_clear_data, isSelected);
            TextHelper.setMenuItemEnabled(binding.bottomNavigation, R.id.action_disable, hasEnabled);
            TextHelper.setMenuItemEnabled(binding.bottomNavigation, R.id.action_enable, hasDisabled);
            TextHelper.setMenuItemEnabled(binding.bottomNavigation, R.id.action_export, isSelected);
            TextHelper.setMenuItemEnabled(binding.bottomNavigation, R.id.action_uninstall, isSelected);
        }
    }

    /**
     * Represents an implementation of {@link android.view.ActionMode.Callback} that
     * is assigned to {@link FavoritesGroupFragment#actionModeCallback}.
     */
    public class SelectionActionModeCallback implements ActionMode.Callback {

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Publish the started action mode
            viewModel.actionMode.setValue(mode);
            // Shown here and hidden in onDestroyActionMode, so the bar and FAB are visible exactly
            // while the action mode lasts.
            binding.bottomNavigation.setVisibility(View.VISIBLE);
            binding.fab.setVisibility(View.VISIBLE);
            // Inflate action mode associated menu resource
            requireActivity().getMenuInflater().inflate(R.menu.fragment_application_list_action_mode, menu);
            // Returning true lets the action mode be created.
            return true;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not updated.
            return false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Select-all switches selection handling off, selects every adapter item, then
            // switches it back on, following the same order as onOperationStart and
            // onOperationEnd.
            if (item.getItemId() == R.id.action_select_all) {
                // Stop observing
                adapter.selectionPending.set(false);
                actionStateUpdater.setLive(false);
                for (ApplicationEntry entry : adapter.items) {
                    adapter.select(entry);
                }
                // Continue normally
                actionStateUpdater.setLive(true);
                adapter.selectionPending.set(true);
                return true;
            }
            // Any other item is reported as not handled here.
            return false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The selection is cleared before the bar is hidden and the published action mode is
            // reset to null.
            adapter.clearSelection();
            // Hide action mode bottom bar
            binding.bottomNavigation.setVisibility(View.GONE);
            binding.fab.setVisibility(View.GONE);
            // Clear the published action mode
            viewModel.actionMode.setValue(null);
        }
    }
}
