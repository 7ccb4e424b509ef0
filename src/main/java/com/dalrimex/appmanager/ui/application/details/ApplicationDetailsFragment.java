/*
 * Builds the details screen for the package named in the arguments. onCreateView gathers the views
 * into MainScreenViews, and onViewCreated loads the package entry into the view model, attaches
 * the pager with TAB_TITLES labels, and wires search, confirm dialogs and LiveData observers.
 * Typing in the search field can store a new query and refresh the components, and the options
 * menu opens the launch dialog or one of the two confirmations. The first tab to resume after
 * onViewCreated starts the refresh observer, and each resumed tab replaces selection.
 * startOperation wraps one operation on the whole entry and hands it to ComponentOperationService.
 */
package com.dalrimex.appmanager.ui.application.details;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.ui.NavigationUI;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.widgets.ComponentView;
import com.dalrimex.appmanager.widgets.ToolbarEditText;
import com.dalrimex.tabs.TabLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayoutMediator;

import app.details.host.ActionModeObserver;
import app.details.host.ApplicationDetailsArgs;
import app.details.host.ApplicationDetailsPagerAdapter;
import app.details.host.ApplicationDetailsViewModel;
import app.details.host.ClearSelectionObserver;
import app.details.host.DetailsObserver;
import app.details.host.SelectionObserver;
import app.details.host.TitleObserver;
import app.details.host.UninstallConfirmObserver;
import app.details.host.WipeConfirmObserver;
import app.details.tabs.ComponentListFragment;
import app.dialogs.ViewModels;
import app.lifecycle.ViewModelHelper;
import app.model.entry.ApplicationEntry;
import app.model.entry.ComponentOperation;
import app.repository.ui.ComponentAdapter;
import app.text.SimpleTextWatcher;
import app.ui.activity.BaseFragment;
import app.ui.activity.binding.MainScreenViews;
import app.ui.dialog.alert.AlertViewModel;
import app.ui.helpers.ActivityHelper;
import app.ui.launch.LaunchActivityDialogFragment;
import app.ui.launch.LaunchActivityViewModel;
import app.ui.main.listeners.ApplicationListViewModel;
import app.util2.CommonUtils;

import java.util.ArrayList;

/**
 * Shows one application with its activities, providers, receivers and services in four tabs, and
 * lets the user launch, uninstall or wipe it.
 */
public final class ApplicationDetailsFragment extends BaseFragment {

    /** Tab titles by pager position, as ApplicationDetailsPagerAdapter orders the pages */
    public static final int[] TAB_TITLES = {R.string.activities, R.string.providers, R.string.receivers, R.string.services};

    /**
     * Filled in onCreateView and read from onViewCreated on.
     */
    public MainScreenViews binding;
    /**
     * Fetched against the activity in onViewCreated; until then it is null, which
     * onPrepareOptionsMenu checks for.
     */
    public ApplicationDetailsViewModel viewModel;
    /** View model of the main screen, which holds the action mode its navigation finishes */
    public ApplicationListViewModel mainViewModel;
    /** Adapter of the component tab that was resumed last */
    public ComponentAdapter<?> selection;
    /**
     * Confirm dialog models from createConfirmDialog, rebuilt on each onViewCreated; the options
     * menu shows them, and their button clicks reach the confirm observers.
     */
    public AlertViewModel uninstallDialog, wipeDialog;

    @Override
    public String getLogTag() {
        return "ApplicationDetailsFragment";
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the framework would not call onCreateOptionsMenu and onPrepareOptionsMenu
        // for this fragment.
        setHasOptionsMenu(true);
        // The selection to clear is the resumed tab's, so refreshes are heard once a tab is there.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull final FragmentManager fm, @NonNull final Fragment fragment) {
                final boolean first = selection == null;
                // Every resumed child is cast to ComponentListFragment, so any other kind of child
                // fragment here would throw ClassCastException.
                selection = ((ComponentListFragment<?>) fragment).adapter;
                // Only the first resume after onViewCreated has reset selection to null adds the
                // observer, so refreshEvent gets one ClearSelectionObserver per view, not one per
                // tab switch.
                if (first) {
                    viewModel.refreshEvent.observe(getViewLifecycleOwner(), new ClearSelectionObserver(ApplicationDetailsFragment.this));
                }
            }
        }, false);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_application_details, container, false);
        final MaterialCardView card = view.findViewById(R.id.card_view_application);
        final ComponentView component = view.findViewById(R.id.component_view_application);
        final LinearLayout label = view.findViewById(R.id.label_layout);
        final TabLayout tabs = view.findViewById(R.id.tab_layout);
        final MaterialToolbar toolbar = view.findViewById(R.id.toolbar);
        final ToolbarEditText search = view.findViewById(R.id.toolbar_edit_text);
        final ViewPager2 pager = view.findViewById(R.id.view_pager);
        // The inflated root is cast to LinearLayout, so the layout's root element must be one.
        binding = new MainScreenViews((LinearLayout) view, card, component, label, tabs, toolbar, search, pager);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = requireActivity();
        setupToolbar(binding.toolbar);
        NavigationUI.setupActionBarWithNavController(getNavActivity(), getNavController(), getAppBarConfiguration());

        final ApplicationDetailsArgs args = new ApplicationDetailsArgs();
        // Copies the argument into the args map that getPackageName reads back below.
        args.arguments.put("package_name", requireArguments().getString("package_name"));
        viewModel = ViewModelHelper.getViewModel(activity, ApplicationDetailsViewModel.class);
        viewModel.packageName = args.getPackageName();
        // Sets the watcher's current entry before any observer is attached; DetailsObserver still
        // receives it, because LiveData delivers the latest value to a newly active observer.
        viewModel.packageInfo.setValue(ApplicationWatcher.getInstance().getEntry(viewModel.packageName));
        new ApplicationWatcher.Lifecycle(getViewLifecycleOwner(), viewModel);
        mainViewModel = ActivityHelper.getMainViewModel(activity);

        binding.pager.setAdapter(new ApplicationDetailsPagerAdapter(this));
        new TabLayoutMediator(binding.tabs, binding.pager,
                (tab, position) -> tab.setText(TAB_TITLES[position])).attach();
        binding.searchField.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Refreshes only when equalsOrBothBlank reports a difference, so text changes that
                // leave the query as it was do not trigger refreshComponents.
                if (!CommonUtils.equalsOrBothBlank(viewModel.searchQuery.getValue(), s)) {
                    viewModel.searchQuery.setValue(CommonUtils.toStringOrNull(s));
                    viewModel.refreshComponents();
                }
            }
        });

        // The two dialogs get different style numbers, which createConfirmDialog passes both to
        // ViewModels.getViewModel and into the style field.
        uninstallDialog = createConfirmDialog(activity, 5, R.string.confirm_uninstall, R.string.uninstall);
        wipeDialog = createConfirmDialog(activity, 6, R.string.confirm_clear_data, R.string.wipe_data);
        // Bound to the view lifecycle, so these observers go away with the view and are added
        // again by the next onViewCreated.
        uninstallDialog.buttonClicks.observe(getViewLifecycleOwner(), new UninstallConfirmObserver(this));
        wipeDialog.buttonClicks.observe(getViewLifecycleOwner(), new WipeConfirmObserver(this));

        viewModel.actionMode.observe(getViewLifecycleOwner(), new ActionModeObserver(this));
        viewModel.packageInfo.observe(getViewLifecycleOwner(), new DetailsObserver(this));
        viewModel.allComponents.observe(getViewLifecycleOwner(), new SelectionObserver(this));
        viewModel.searchQuery.observe(getViewLifecycleOwner(), new TitleObserver(this));
        // Reset so the next resumed tab counts as first and registers the refresh observer against
        // this view's lifecycle; a recreated view would otherwise never observe refreshEvent.
        selection = null;
        // Asks for the components once all observers are attached.
        viewModel.refreshComponents();
    }

    /**
     * Fills the alert model fetched for style as a destructive confirmation with the given
     * message, the given positive label and a Cancel button; the fields are set again on every
     * call, so they follow the current strings.
     */
    public AlertViewModel createConfirmDialog(final FragmentActivity activity, final int style, final int message, final int positive) {
        final AlertViewModel dialog = ViewModels.getViewModel(activity, AlertViewModel.class, style);
        dialog.destructive = true;
        dialog.style = style;
        dialog.message = getString(message);
        dialog.positiveButtonText = getString(positive);
        dialog.negativeButtonText = getString(R.string.cancel);
        return dialog;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_application_details_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull final Menu menu) {
        // With no view model yet or no entry, all three items are hidden; otherwise launch needs
        // an enabled entry and uninstall an unprotected one, so a disabled, unprotected app shows
        // uninstall and clear data but not launch.
        final ApplicationEntry entry = viewModel == null ? null : viewModel.getPackageInfo();
        menu.findItem(R.id.action_launch).setVisible(entry != null && entry.isEnabled());
        menu.findItem(R.id.action_uninstall).setVisible(entry != null && !entry.isProtected());
        menu.findItem(R.id.action_clear_data).setVisible(entry != null);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_launch) {
            // The launch model gets this package and reaches the dialog through the arguments that
            // buildViewModelArgs builds from it.
            final LaunchActivityViewModel launch = ViewModels.getViewModel(requireActivity(), LaunchActivityViewModel.class, 11);
            launch.packageName = viewModel.packageName;
            final LaunchActivityDialogFragment dialog = new LaunchActivityDialogFragment();
            dialog.setArguments(CommonUtils.buildViewModelArgs(launch));
            showDialog(dialog, true);
        } else if (id == R.id.action_uninstall) {
            showDialog(CommonUtils.createDialogFragment(uninstallDialog), true);
        } else if (id == R.id.action_clear_data) {
            showDialog(CommonUtils.createDialogFragment(wipeDialog), true);
        } else {
            // Other items go to the superclass, whose result is returned as is.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Shows the number of selected components as the action mode title */
    public void updateActionMenu() {
        // There is nothing to title while no action mode is active.
        final ActionMode actionMode = viewModel.getActionMode();
        if (actionMode != null) {
            // The title is the count of allComponents' current value as sizeOf computes it; for
            // example, a list of three shows 3.
            actionMode.setTitle(String.valueOf(ActivityHelper.sizeOf(viewModel.allComponents.getValue())));
        }
    }

    /** Runs an operation on the whole application */
    public void startOperation(final Operation operation) {
        final ApplicationEntry entry = viewModel.getPackageInfo();
        // Without an entry nothing is sent; otherwise the service gets a one-element list pairing
        // the entry with the operation.
        if (entry != null) {
            final ArrayList<ComponentOperation> operations = new ArrayList<>();
            operations.add(new ComponentOperation(entry, operation));
            ComponentOperationService.start(requireContext(), operations);
        }
    }
}
