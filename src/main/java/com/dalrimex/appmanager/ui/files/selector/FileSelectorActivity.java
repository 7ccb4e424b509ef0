/*
 * Hosts the file picker: it inflates and checks its layout, links the toolbar to the navigation
 * host, and confirms that external storage and the view model's root directory can be used before
 * registering any observers. The sort dialog is created here and given the view model class in its
 * arguments. Title, selection result, sort label and sort icon updates all arrive through LiveData
 * observers registered at the end of onCreate, so each early exit for a storage problem leaves
 * none of them registered. Each storage failure shows a toast and finishes with the cancel result
 * code.
 */
package com.dalrimex.appmanager.ui.files.selector;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;

import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;
import androidx.navigation.ui.AppBarConfiguration;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.google.android.material.button.MaterialButton;

import app.lifecycle.ViewModelHelper;
import app.ui.filesort.FileSortDialog;
import app.ui.files.selector.binding.FileSelectorResultObserver;
import app.ui.files.selector.binding.FileSelectorSortClickListener;
import app.ui.files.selector.binding.FileSelectorSortIconObserver;
import app.ui.files.selector.binding.FileSelectorSortLabelObserver;
import app.ui.files.selector.binding.FileSelectorTitleObserver;
import app.ui.files.selector.binding.FileSelectorViewModel;
import app.ui.helpers.BaseActivity;
import app.ui.activity.binding.ToolbarContentBinding;
import app.ui.binding.AppBarBinding;
import app.ui.binding.DualLayoutBinding;
import app.util2.CommonUtils;

import java.io.File;

/**
 * UI for selecting a file.
 */
public final class FileSelectorActivity extends BaseActivity {

    /**
     * Result code when the selection is canceled.
     */
    public static final int RESULT_CANCELED_CODE = 0;

    /**
     * Set in onCreate only after every required view has been found, so it is never left
     * half-built.
     */
    public ToolbarContentBinding binding;

    /**
     * Created only after the storage check passes, so it stays null when onCreate exits early
     * because external storage is unavailable.
     */
    public FileSelectorViewModel viewModel;

    /**
     * onCreate builds this dialog and sets its arguments but does not show it.
     */
    public FileSortDialog fragment;

    @Override
    public String getLogTag() {
        return "FileSelectorActivity";
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = new FileSortDialog();

        // The bundle is sized for exactly one entry: the view model class, stored as a
        // Serializable Class object.
        final Bundle args = new Bundle(1);
        args.putSerializable("com.dalrimex.dialogs.extra.VIEW_MODEL_CLASS", FileSelectorViewModel.class);
        fragment.setArguments(args);

        // Bind the layout, failing on the first missing view
        final View view = getLayoutInflater().inflate(R.layout.activity_file_selector, null, false);
        // missingId always holds the ID of the view being looked up next, so when a lookup fails
        // the exception names that view; for example, a missing footer leaves missingId at
        // R.id.footer.
        ToolbarContentBinding inflated = null;
        int missingId = R.id.button_sort;
        final MaterialButton sortButton = view.findViewById(R.id.button_sort);
        if (sortButton != null) {
            missingId = R.id.control_layout;
            final LinearLayout controlLayout = view.findViewById(R.id.control_layout);
            if (controlLayout != null) {
                missingId = R.id.coordinator_layout;
                final CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinator_layout);
                if (coordinatorLayout != null) {
                    missingId = R.id.footer;
                    final View footerView = view.findViewById(R.id.footer);
                    if (footerView != null) {
                        final LinearLayout footerLayout = (LinearLayout) footerView;
                        // The footer LinearLayout fills both the root and the content slot of its
                        // binding.
                        final DualLayoutBinding footer = new DualLayoutBinding(footerLayout, footerLayout);
                        // The inflated root is itself the ConstraintLayout and is passed twice to
                        // the binding below.
                        final ConstraintLayout rootLayout = (ConstraintLayout) view;
                        missingId = R.id.toolbar_layout;
                        final View toolbarView = view.findViewById(R.id.toolbar_layout);
                        if (toolbarView != null) {
                            final AppBarBinding appBar = AppBarBinding.bind(toolbarView);
                            inflated = new ToolbarContentBinding(rootLayout, sortButton, controlLayout, coordinatorLayout, footer, rootLayout, appBar);
                        }
                    }
                }
            }
        }
        // inflated is still null only if some lookup failed; the message then ends with the
        // resource name, such as id/footer.
        if (inflated == null) {
            final String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        // sortButton cannot be null here, because a non-null binding means every lookup succeeded.
        sortButton.setOnClickListener(new FileSelectorSortClickListener(this));

        binding.toolbarContent.toolbar.setSubtitle(R.string.choose_an_item);
        // The view has to be attached before the navigation setup below can find the nav host
        // inside it.
        setContentView(binding.rootView);

        // Toolbar
        setSupportActionBar(binding.toolbarContent.toolbar);
        // getNavController searches the content view for the nav host, so this call must come
        // after setContentView.
        NavigationUI.setupActionBarWithNavController(this, requireNavController(), requireAppBarConfiguration());

        // Checked before the view model is created, so that no observers are attached when storage
        // is missing.
        if (!CommonUtils.isExternalStorageAvailable()) {
            finishWithStorageError();
            return;
        }

        viewModel = ViewModelHelper.getViewModel(this, FileSelectorViewModel.class);

        // A blank root path is treated the same as unavailable storage.
        if (CommonUtils.isEmptyOrBlank(viewModel.rootPath)) {
            finishWithStorageError();
            return;
        }

        // Init root path
        final File rootDirectory = new File(viewModel.rootPath);
        // An existing directory is used as it is. Otherwise mkdirs must succeed; a plain file
        // already at that path makes mkdirs return false, which ends the activity.
        if (!rootDirectory.isDirectory()) {
            // Not a directory, attempt to make required directories
            if (!rootDirectory.mkdirs()) {
                finishWithStorageError();
                return;
            }
        }

        // Setup listeners
        viewModel.files.observe(this, new FileSelectorTitleObserver(this));
        // Receives the file that the fragment stores when a non-directory item is tapped.
        viewModel.selectedFile.observe(this, new FileSelectorResultObserver(this));
        viewModel.sortBy.observe(this, new FileSelectorSortLabelObserver(this));
        viewModel.sortDirection.observe(this, new FileSelectorSortIconObserver(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // When the superclass does not handle up, the picker closes with the cancel code. True is
        // returned in both cases.
        if (!super.onSupportNavigateUp()) {
            // Nothing to navigate up to, cancel the selection
            setResult(RESULT_CANCELED_CODE);
            finish();
        }
        return true;
    }

    /**
     * Callers must return right after calling this, because finish does not stop the rest of
     * onCreate from running.
     */
    public final void finishWithStorageError() {
        Toast.makeText(this, R.string.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED_CODE);
        finish();
    }

    @Override
    public NavController getNavController() {
        // Looked up again on every call, so nav_host_fragment must exist in the current content
        // view.
        return Navigation.findNavController(this, R.id.nav_host_fragment);
    }

    @Override
    public AppBarConfiguration getAppBarConfiguration() {
        return new AppBarConfiguration.Builder().build();
    }
}
