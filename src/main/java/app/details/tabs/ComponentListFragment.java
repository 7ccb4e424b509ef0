/*
 * Base class for the four component tabs. Each subclass picks one LiveData list from
 * ApplicationDetailsViewModel, and this class shows it in a selectable RecyclerView with bottom
 * actions to enable or disable components. Selection changes flow through menuUpdater into the
 * view model's allComponents and the states of the enable and disable items. ActionModeCallback
 * shows the bottom bar and records the mode in the view model. Views are bound in onCreateView,
 * and onViewCreated then fetches the view model and wires the adapter, so getViewModel and
 * getItems work only after that.
 */
package app.details.tabs;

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

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.selection.SelectionTracker;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.helpers.ActivityHelper;
import app.details.host.ApplicationDetailsViewModel;
import app.list.selection.DeferredSelectionObserver;
import app.model.entry.ApplicationEntry;
import app.model.entry.BaseEntry;
import app.model.entry.ComponentOperation;
import app.repository.ComponentOperationTaskFactory;
import app.repository.ui.ComponentAdapter;
import app.ui.actions.OperationFragment;
import app.ui.activity.binding.CaptionViews;
import app.ui.activity.binding.NavigationViews;
import app.ui.activity.binding.RecyclerViews;
import app.lifecycle.ViewModelHelper;

import java.util.ArrayList;

/** A list fragment representing a list of Items */
public abstract class ComponentListFragment<T extends BaseEntry<?>> extends OperationFragment<T> {

    /** ActionMode interaction callback */
    public final ActionModeCallback actionModeCallback = new ActionModeCallback();
    /** Component adapter object */
    public final ComponentAdapter<T> adapter = new ComponentAdapter<>(true);
    /**
     * SelectionTracker.SelectionObserver implementation that prevents menu updates for intermediary
     * selection events during actual selection changes
     */
    public final DeferredSelectionObserver<Long> menuUpdater = new DeferredSelectionObserver<>(new MenuStateUpdater());
    /** View binding of the fragment layout */
    public NavigationViews binding;
    /** ViewModel object */
    public ApplicationDetailsViewModel viewModel;

    /** Action mode callback implementation which handles selection beginning and ending */
    public class ActionModeCallback implements ActionMode.Callback {

        public ActionModeCallback() {
        }

        @Override
        public boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
            // Select all pauses updates: pending selection is switched off and menuUpdater is
            // paused while each item is selected, then both are restored, so the menu is not
            // updated once per item.
            if (menuItem.getItemId() == R.id.action_select_all) {
                adapter.selectionPending.set(false);
                menuUpdater.setLive(false);
                for (final T item : adapter.items) {
                    adapter.select(item);
                }
                menuUpdater.setLive(true);
                adapter.selectionPending.set(true);
                return true;
            }
            // Other items return false, so the click is not consumed here.
            return false;
        }

        @Override
        public boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
            // Creating the mode shows the bottom action bar and stores the mode in the view model,
            // so its observers see a mode as running.
            binding.bottomNavigation.setVisibility(View.VISIBLE);
            viewModel.actionMode.setValue(actionMode);
            requireActivity().getMenuInflater().inflate(R.menu.fragment_component_list_action_mode, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(final ActionMode actionMode) {
            // Ending the mode clears the selection first, then hides the bar and resets the stored
            // mode to null.
            adapter.clearSelection();
            binding.bottomNavigation.setVisibility(View.GONE);
            viewModel.actionMode.setValue(null);
        }

        @Override
        public boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
            // Returning false tells the platform that the menu was not changed.
            return false;
        }
    }

    /**
     * SelectionTracker.SelectionObserver implementation that updates the menu based on the current
     * selection state
     */
    public class MenuStateUpdater extends SelectionTracker.SelectionObserver<Long> {

        public MenuStateUpdater() {

        }

        @Override
        public void onSelectionChanged() {
            // enabled records that some selected item is enabled, and disabled that some item is
            // disabled; the loop stops once both are true.
            boolean enabled = false;
            boolean disabled = false;
            final Menu menu = binding.bottomNavigation.getMenu();
            final MenuItem disableMenuItem = menu.findItem(R.id.action_disable);
            final MenuItem enableMenuItem = menu.findItem(R.id.action_enable);
            final ArrayList<T> selectedItems = adapter.getSelectedItems();
            // The whole selection is published to the view model on every change, before the menu
            // states are worked out.
            viewModel.allComponents.setValue(selectedItems);
            for (final T item : selectedItems) {
                if (item == null) {
                    continue;
                }
                if (!enabled && item.isEnabled()) {
                    enabled = true;
                }
                if (!disabled && !item.isEnabled()) {
                    disabled = true;
                }
                if (enabled && disabled) {
                    break;
                }
            }
            // Disable is offered only when an enabled item is selected, and Enable only when a
            // disabled one is; for example, two enabled items and one disabled item turn both on,
            // and an empty selection turns both off. setEnabled runs only on a real change.
            if (disableMenuItem != null && disableMenuItem.isEnabled() != enabled) {
                disableMenuItem.setEnabled(enabled);
            }
            if (enableMenuItem != null && enableMenuItem.isEnabled() != disabled) {
                enableMenuItem.setEnabled(disabled);
            }
        }
    }

    @Override
    public void onBeforeOperation(final T item) {
        // The item about to be operated on is selected first.
        adapter.select(item);
    }

    @Override
    public T getItem(final int index) {
        return adapter.getItem(index);
    }

    /**
     * Subclasses return one of the view model's four lists; it is observed from onViewCreated.
     */
    public abstract LiveData<ArrayList<T>> getItems();

    @Override
    public ArrayList<T> getSelectedItems() {
        return adapter.getSelectedItems();
    }

    /**
     * The type whose icons are put on the Enable and Disable items.
     */
    public abstract ComponentType getComponentType();

    /**
     * String resource shown in the caption view when the list is empty.
     */
    public abstract int getEmptyTextResId();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // Each required view is looked up in turn, and id follows the one being checked, so the
        // exception below names the first view that is missing.
        final View view = inflater.inflate(R.layout.fragment_component_list, container, false);
        int id = R.id.action_mode_buttons;
        BottomNavigationView bottomNavigation = view.findViewById(R.id.action_mode_buttons);
        if (bottomNavigation != null) {
            id = R.id.content_layout;
            FrameLayout content = view.findViewById(R.id.content_layout);
            if (content != null) {
                id = R.id.empty_text_view_layout;
                View emptyText = view.findViewById(R.id.empty_text_view_layout);
                if (emptyText != null) {
                    // The same TextView fills both slots of CaptionViews, just as one
                    // EmptyRecyclerView fills both slots of RecyclerViews and the root
                    // LinearLayout both root slots of NavigationViews.
                    final TextView textView = (TextView) emptyText;
                    final CaptionViews captionViews = new CaptionViews(textView, textView);
                    id = R.id.footer_layout;
                    FrameLayout footer = view.findViewById(R.id.footer_layout);
                    if (footer != null) {
                        id = R.id.recycler_view_layout;
                        View recyclerView = view.findViewById(R.id.recycler_view_layout);
                        if (recyclerView != null) {
                            EmptyRecyclerView recyclerView1 = (EmptyRecyclerView) recyclerView;
                            RecyclerViews recyclerViews =
                                    new RecyclerViews(recyclerView1, recyclerView1);
                            final LinearLayout linearLayout = (LinearLayout) view;
                            binding = new NavigationViews(
                                    linearLayout, bottomNavigation, content, captionViews, footer, recyclerViews, linearLayout);
                            // The fragment itself handles both selected and reselected events from
                            // the bottom bar.
                            bottomNavigation.setOnNavigationItemReselectedListener(this);
                            binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
                            binding.captionView.textView.setText(getEmptyTextResId());
                            final Menu menu = binding.bottomNavigation.getMenu();
                            final MenuItem disableMenuItem = menu.findItem(R.id.action_disable);
                            final MenuItem enableMenuItem = menu.findItem(R.id.action_enable);
                            // Icons come from the subclass's component type: the false variant
                            // goes on Disable and the true variant on Enable.
                            if (disableMenuItem != null) {
                                disableMenuItem.setIcon(getComponentType().getIcon(false));
                            }
                            if (enableMenuItem != null) {
                                enableMenuItem.setIcon(getComponentType().getIcon(true));
                            }
                            return binding.rootLayout;
                        }
                    }
                }
            }
        }
        // Only reached when a lookup above returned null; id then holds that view's id.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Returns the ViewModel within the current activity scope */
    public final ApplicationDetailsViewModel getViewModel() {
        // viewModel is set in onViewCreated, so any call before that throws.
        if (viewModel == null) {
            throw new IllegalStateException("ViewModel has not been initialized");
        }
        return viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        final ApplicationDetailsViewModel viewModel = getViewModel();
        // Each tab stores its own callback when resumed, so the shared view model holds the
        // callback of the most recently resumed tab.
        viewModel.actionModeCallback = actionModeCallback;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Requested with the hosting activity, not this fragment, as the getViewModel doc
        // describes.
        viewModel = ViewModelHelper.getViewModel(activity, ApplicationDetailsViewModel.class);
        binding.recyclerView.recyclerView.setAdapter(adapter);
        binding.recyclerView.recyclerView.setEmptyView(binding.captionView.textView);
        binding.recyclerView.recyclerView.setHasFixedSize(true);
        binding.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setupSelection(getLogTag(), binding.recyclerView.recyclerView);
        adapter.addObserver(menuUpdater);
        adapter.itemClickListener = this;
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed and
        // are not doubled when it is recreated.
        getItems().observe(getViewLifecycleOwner(), new ComponentListObserver<>(this));
    }

    @Override
    public void onOperationStart() {
        // Pauses pending selection and menu updates for the run of an operation, as select-all
        // does.
        adapter.selectionPending.set(false);
        menuUpdater.setLive(false);
    }

    @Override
    public void onOperationEnd() {
        // Restores in the reverse order of onOperationStart.
        menuUpdater.setLive(true);
        adapter.selectionPending.set(true);
    }

    @Override
    public void openItem(final T item) {
        adapter.select(item);
    }

    @Override
    public void startOperationService(final ArrayList<ComponentOperation> data) {
        // Nothing is sent for an empty list.
        if (ActivityHelper.sizeOf(data) <= 0) return;
        final ApplicationEntry packageInfo = getViewModel().getPackageInfo();
        // Copied so that the added steps do not change the caller's list.
        final ArrayList<ComponentOperation> operations = new ArrayList<>(data);
        ComponentOperationTaskFactory.getInstance();
        // A disabled application is enabled before the operations and disabled again afterwards
        if (!packageInfo.isEnabled()) {
            // For example, operations [A, B] on a disabled package become [Enable, A, B, Disable].
            operations.add(0, new ComponentOperation(packageInfo, Operation.Enable));
            operations.add(operations.size(), new ComponentOperation(packageInfo, Operation.Disable));
        }
        if (ActivityHelper.sizeOf(operations) > 0) {
            ComponentOperationService.start(requireContext(), operations);
        }
    }
}
