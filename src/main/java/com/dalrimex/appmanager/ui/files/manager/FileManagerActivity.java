package com.dalrimex.appmanager.ui.files.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.navigation.NavController;

import androidx.core.app.ShareCompat;
import androidx.navigation.Navigation;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;

import app.ui.filesort.FileSortDialog;
import app.ui.files.manager.binding.FileManagerSelectionObserver;
import app.ui.files.manager.binding.FileManagerSortClickListener;
import app.ui.files.manager.binding.FileManagerSortIconObserver;
import app.ui.files.manager.binding.FileManagerSortLabelObserver;
import app.ui.files.manager.binding.FileManagerTitleObserver;
import app.ui.files.manager.binding.FileManagerViewModel;
import app.ui.helpers.ActivityHelper;
import app.ui.helpers.BaseActivity;
import app.ui.activity.binding.BottomNavBinding;
import app.lifecycle.ViewModelHelper;
import app.resources.ResourceUtils;
import app.util2.CommonUtils;
import app.ui.binding.AppBarBinding;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Stack;

/**
 * This activity lists files on external storage and lets the user delete or share the selected
 * ones from a bottom navigation bar.
 */
public final class FileManagerActivity extends BaseActivity
    implements BottomNavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemReselectedListener {

    /**
     * Result code for canceled user action.
     */
    public static final int RESULT_CODE_CANCELED = Activity.RESULT_CANCELED;

    /**
     * View model.
     */
    public FileManagerViewModel viewModel;

    /**
     * Dialog used to choose how the files are sorted.
     */
    public FileSortDialog dialogFragment;

    /**
     * Callback that shows the action buttons while an action mode is active.
     */
    public final ActionModeCallback actionModeCallback;

    /**
     * View bindings.
     */
    public BottomNavBinding binding;

    /**
     * Default constructor.
     */
    public FileManagerActivity() {
        // Created in the constructor so it exists before any action mode starts. Its callbacks use
        // binding and viewModel, which are only assigned in onCreate.
        actionModeCallback = new ActionModeCallback();
    }

    /**
     * {@inheritDoc}
     * @return {@code true} if the navigation was handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // When there is nothing to navigate up to, the activity closes with a canceled result. The
        // method always returns true, so the up event is always consumed.
        if (!super.onSupportNavigateUp()) {
            setResult(RESULT_CODE_CANCELED);
            finish();
        }
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * @return A new app bar configuration.
     */
    @NonNull
    @Override
    public androidx.navigation.ui.AppBarConfiguration getAppBarConfiguration() {
        return new androidx.navigation.ui.AppBarConfiguration.Builder().build();
    }

    /**
     * {@inheritDoc}
     *
     * @return Navigation controller of the navigation host fragment.
     */
    @Override
    public NavController getNavController() {
        return Navigation.findNavController(this, R.id.nav_host_fragment);
    }

    /**
     * Reports that external storage is unavailable and closes the activity with a canceled result.
     */
    public final void exitWithError() {
        // finish() does not stop onCreate, so every caller there returns right after this.
        Toast.makeText(this, R.string.error_external_storage_unavailable, Toast.LENGTH_LONG).show();
        setResult(RESULT_CODE_CANCELED);
        finish();
    }

    /**
     * {@inheritDoc}
     *
     * @param item The clicked item from the menu.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        final int itemId = item.getItemId();

        // Copying the selection means later changes to it cannot affect this loop, and duplicates
        // collapse. A null selection throws NullPointerException here.
        final HashSet<File> files = new HashSet<>(viewModel.selectedFilesLiveData.getValue());

        if (R.id.action_delete == itemId) {
            for (final File file : files) {

                if (null == file) {
                    continue;
                }

                /*
                 * If the selection is a directory, we have to recursively delete all files up the
                 * tree.
                 */
                if (file.isDirectory()) {
                    if (!file.isDirectory()) {
                        continue;
                    }

                    /* Directories are kept here so they can be deleted once they are empty */
                    final Stack<File> stack = new Stack<>();

                    /* This list will be used to iterate the nodes of the file tree */
                    final LinkedList<File> queue = new LinkedList<>();

                    /* Prime the stack and queue with the root directory */
                    stack.push(file);
                    // push adds to the front of the list, so the walk goes depth first. Deletion
                    // order does not depend on this, because the stack alone decides it.
                    queue.push(file);

                    /* Walk the tree, deleting files and collecting directories */
                    while (!queue.isEmpty()) {
                        /* Take the next directory to scan */
                        final File f = queue.pop();

                        if (null == f) {
                            continue;
                        }

                        final File[] children = f.listFiles();
                        if (null == children) {
                            /*
                             * Not a directory, or its contents couldn't be listed.
                             */
                            continue;
                        }

                        /* Delete plain files and queue sub-directories */
                        if (children.length > 0) {
                            for (final File child : children) {
                                if (child.isDirectory()) {
                                    stack.push(child);
                                    queue.push(child);
                                } else {
                                    // The result of delete is ignored. A file that stays behind
                                    // keeps its parent directory non-empty, so that directory's
                                    // delete fails later.
                                    child.delete();
                                }
                            }
                        }
                    }

                    /* Now delete each directory, deepest first */
                    while (!stack.empty()) {
                        // Every directory is pushed after its parent, so children always pop
                        // before their parents. For example, root, a and a/b pop as a/b, a, root.
                        final File f = stack.pop();

                        if (null == f) {
                            continue;
                        }

                        // File.delete only removes an empty directory, so anything left inside
                        // keeps it and all its ancestors.
                        f.delete();
                    }
                } else {
                    file.delete();
                }
            }
            // Returns true however many deletions succeeded.
            return true;
        } else if (R.id.action_share == itemId) {
            // An empty selection opens no chooser, yet the item still counts as handled.
            if (ActivityHelper.sizeOf(files) > 0) {
                // The authority must match the app's declared FileProvider. Otherwise
                // getUriForFile throws IllegalArgumentException, as it does for a file outside the
                // provider's configured paths.
                final String authority = ResourceUtils.getString(this, R.string.file_provider_authority);

                final ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(this);

                intentBuilder.setChooserTitle(R.string.share);
                // A generic MIME type lets files of mixed kinds go out in one share.
                intentBuilder.setType("application/octet-stream");

                for (final File file : files) {
                    final Uri uri = FileProvider.getUriForFile(this, authority, file);

                    // The first file goes alone into EXTRA_STREAM with ACTION_SEND. From the
                    // second file on, the list holds every uri (ACTION_SEND_MULTIPLE), so three
                    // files end as a three-element list.
                    intentBuilder.addStream(uri);
                }

                final Intent intent = intentBuilder.createChooserIntent();
                // Without this grant, the receiving app cannot open the content URIs.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onNavigationItemReselected(@NonNull final MenuItem item) {
        // Reselecting repeats the action, so tapping Delete again runs another pass over the same
        // selection.
        onNavigationItemSelected(item);
    }

    /**
     * {@inheritDoc}
     * @return A non-null, non-empty {@link String}.
     */
    @NonNull
    @Override
    public String getLogTag() {
        return "FileManagerActivity";
    }

    /**
     * {@inheritDoc}
     *
     * @param savedInstanceState If non-null, this is the activity being re-initialized after
     *                           previously being shut down then the Bundle contains the data it
     *                           most recently supplied in onSaveInstanceState(Bundle). <b>
     *                           <i>Note: Otherwise it is null.</i></b> This value may be null.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialogFragment = new FileSortDialog();

        // Capacity 1 fits the single entry, which is the view model class stored under a fixed
        // key.
        final Bundle args = new Bundle(1);
        args.putSerializable("com.dalrimex.dialogs.extra.VIEW_MODEL_CLASS", FileManagerViewModel.class);
        dialogFragment.setArguments(args);

        final View root = getLayoutInflater().inflate(R.layout.activity_file_manager, null, false);

        /* Bind the required views, remembering the first one that is missing */
        int missingId = R.id.action_mode_buttons;
        final BottomNavigationView actionModeButtons = root.findViewById(R.id.action_mode_buttons);
        if (null != actionModeButtons) {
            missingId = R.id.bottom_container;
            final LinearLayout bottomContainer = root.findViewById(R.id.bottom_container);
            if (null != bottomContainer) {
                missingId = R.id.button_sort;
                final MaterialButton buttonSort = root.findViewById(R.id.button_sort);
                if (null != buttonSort) {
                    missingId = R.id.control_layout;
                    final LinearLayout controlLayout = root.findViewById(R.id.control_layout);
                    if (null != controlLayout) {
                        missingId = R.id.coordinator_layout;
                        final CoordinatorLayout coordinatorLayout = root.findViewById(R.id.coordinator_layout);
                        if (null != coordinatorLayout) {
                            // The cast assumes the layout's root is a ConstraintLayout; any other
                            // root type throws ClassCastException.
                            final ConstraintLayout rootLayout = (ConstraintLayout) root;
                            missingId = R.id.toolbar_layout;
                            final View toolbarLayout = root.findViewById(R.id.toolbar_layout);
                            if (null != toolbarLayout) {
                                final AppBarBinding toolbarContent = AppBarBinding.bind(toolbarLayout);
                                binding = new BottomNavBinding(rootLayout, actionModeButtons, bottomContainer,
                                        buttonSort, controlLayout, coordinatorLayout, rootLayout, toolbarContent);

                                buttonSort.setOnClickListener(new FileManagerSortClickListener(this));

                                binding.navigation.setOnNavigationItemReselectedListener(this);
                                binding.navigation.setOnNavigationItemSelectedListener(this);

                                // nav_host_fragment can only be found once the content view is
                                // set, so the navigation setup below depends on this order.
                                setContentView(binding.root);
                                setupToolbar(binding.toolbarContent.toolbar);

                                androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(this, getNavController(), getAppBarConfiguration());

                                /* Terminate early if the external storage device isn't available */
                                if (!CommonUtils.isExternalStorageAvailable()) {
                                    // Returning before viewModel is assigned leaves it null on
                                    // this exit and on the two below.
                                    exitWithError();
                                    return;
                                }

                                /* Setup the view model */
                                viewModel = ViewModelHelper.getViewModel(this, FileManagerViewModel.class);

                                if (CommonUtils.isEmptyOrBlank(viewModel.rootPath)) {
                                    exitWithError();
                                    return;
                                }

                                /* Make the root directory if it doesn't exist */
                                final File rootDirectory = new File(viewModel.rootPath);
                                // A plain file at rootPath is not a directory, and mkdirs fails
                                // for it, so the activity exits.
                                if (!rootDirectory.isDirectory() && !rootDirectory.mkdirs()) {
                                    /* We couldn't make the root directory OR it's not a directory */
                                    exitWithError();
                                    return;
                                }

                                viewModel.files.observe(this, new FileManagerTitleObserver(this));
                                viewModel.selectedFilesLiveData.observe(this, new FileManagerSelectionObserver(this));
                                viewModel.sortBy.observe(this, new FileManagerSortLabelObserver(this));
                                viewModel.sortDirection.observe(this, new FileManagerSortIconObserver(this));
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a findViewById returned null. missingId then names the first view that
        // was absent.
        final String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the action buttons while an action mode is active.
     */
    public final class ActionModeCallback implements ActionMode.Callback {

        public ActionModeCallback() {
        }

        /**
         * {@inheritDoc}
         *
         * @param mode The action mode being created.
         * @param menu The menu used to populate the action mode.
         */
        @Override
        public boolean onCreateActionMode(@NonNull final ActionMode mode, @NonNull final Menu menu) {
            // The navigation bar is visible only while the action mode lives; onDestroyActionMode
            // hides it again.
            binding.navigation.setVisibility(View.VISIBLE);
            viewModel.actionModeLiveData.setValue(mode);
            return true;
        }

        /**
         * {@inheritDoc}
         *
         * @param mode The action mode that should be prepared for display.
         * @param menu The menu that the item should be added to.
         */
        @Override
        public boolean onPrepareActionMode(@NonNull final ActionMode mode, @NonNull final Menu menu) {
            // false reports that nothing was changed in the menu.
            return false;
        }

        /**
         * {@inheritDoc}
         *
         * @param mode The action mode associated with the current item.
         * @param item The action mode item that was clicked.
         */
        @Override
        public boolean onActionItemClicked(@NonNull final ActionMode mode, @NonNull final MenuItem item) {
            return false;
        }

        /**
         * {@inheritDoc}
         *
         * @param mode The action mode being destroyed.
         */
        @Override
        public void onDestroyActionMode(@NonNull final ActionMode mode) {
            binding.navigation.setVisibility(View.GONE);
            viewModel.actionModeLiveData.setValue(null);
        }

    }

}
