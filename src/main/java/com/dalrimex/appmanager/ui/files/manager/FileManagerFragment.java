package com.dalrimex.appmanager.ui.files.manager;

import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.recyclerview.widgets.EmptyRecyclerView;

import app.ui.filesort.FileListAdapter;
import app.ui.files.manager.binding.DirectoryNavigationRunnable;
import app.ui.files.manager.binding.FileManagerActionModeObserver;
import app.ui.files.manager.binding.FileManagerFragmentArgs;
import app.ui.files.manager.binding.FileManagerListObserver;
import app.ui.files.manager.binding.FileManagerSortByObserver;
import app.ui.files.manager.binding.FileManagerSortDirectionObserver;
import app.ui.files.manager.binding.FileManagerViewModel;
import app.ui.helpers.ActivityHelper;
import app.ui.activity.BaseFragment;
import app.ui.activity.binding.CaptionViews;
import app.ui.activity.binding.OverlayViews;
import app.ui.activity.binding.RecyclerViews;
import app.list.adapter.KeyedListAdapter;
import app.core.filesort.FileSortState;
import app.util2.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 */
public final class FileManagerFragment extends BaseFragment
    implements KeyedListAdapter.OnItemClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Comparator used to sort the listed files.
     */
    public final FileSortState comparator;

    /**
     * Shared file manager view model.
     */
    public FileManagerViewModel viewModel;

    /**
     * Adapter that holds the list of files.
     */
    public FileListAdapter adapter;

    /**
     * View bindings.
     */
    public OverlayViews binding;

    /**
     * Handler used to post directory events to the main thread.
     */
    public final Handler handler;

    /**
     * Required empty public constructor.
     */
    public FileManagerFragment() {
        comparator = new FileSortState();
        // FileObserver events arrive on a background thread, so work is posted to the main looper
        // to run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * {@inheritDoc}
     *
     * @param position The position of the selected item.
     */
    @Override
    public void onItemClick(final int position, final long id) {
        final File file = adapter.getItem(position);

        // A position with no item is ignored.
        if (null == file) {
            return;
        }

        // A directory opens another copy of this fragment through action_self. A file click only
        // selects that file.
        if (file.isDirectory()) {
            final NavController navController = getNavController();
            final Bundle args = new Bundle();
            // The key "file_path" must match the one read in onViewCreated.
            args.putString("file_path", file.getAbsolutePath());
            navController.navigate(R.id.action_self, args, null);
        } else {
            adapter.select(file);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @return A non-null, non-empty {@link String}.
     */
    @NonNull
    @Override
    public String getLogTag() {
        return "FileManagerFragment";
    }

    /**
     * Sorts the given list and submits it to the adapter.
     *
     * @param files       The list of files to sort.
     */
    public final void sortAndSubmit(@Nullable final List<File> files) {
        if (null == files) {
            return;
        }

        // Sorting a copy leaves the caller's list in its order. A null list leaves the adapter
        // unchanged.
        final List<File> unsorted = new ArrayList<>(files);

        Collections.sort(unsorted, comparator);

        adapter.setItems(unsorted);
    }

    /**
     * {@inheritDoc}
     *
     * @param view               The view returned by onCreateView.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     *                           saved state as given here.
     */
    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        final FragmentActivity activity = requireActivity();

        adapter = new FileListAdapter(activity, true);
        // The adapter must be assigned before SelectionObserver is registered, because that
        // observer reads fragment.adapter.
        adapter.itemClickListener = this;

        binding.recyclerView.recyclerView.setAdapter(adapter);
        binding.recyclerView.recyclerView.setEmptyView(binding.captionView.textView);
        binding.recyclerView.recyclerView.setHasFixedSize(true);
        binding.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        viewModel = ActivityHelper.getViewModel(activity, FileManagerViewModel.class);

        final Bundle arguments = requireArguments();
        // Lets the bundle resolve classes from the argument class's loader when it unparcels.
        arguments.setClassLoader(FileManagerFragmentArgs.class.getClassLoader());
        final String userPath = arguments.containsKey("file_path") ? arguments.getString("file_path") : null;
        /* Fall back to the root directory when no path was passed */
        final String currentPath = CommonUtils.isEmptyOrBlank(userPath) ? viewModel.rootPath : userPath;

        // Observers use the view lifecycle owner, so each recreated view registers its own. The
        // fragment's lifecycle would keep old registrations across view rebuilds.
        final DirectoryObserver fileObserver = new DirectoryObserver(getViewLifecycleOwner(), currentPath);
        fileObserver.files.observe(getViewLifecycleOwner(), new FileManagerListObserver(this));
        // Publishes the directory shown here. The activity's title observer watches
        // files.
        viewModel.files.setValue(fileObserver.directory);

        viewModel.actionModeLiveData.observe(getViewLifecycleOwner(), new FileManagerActionModeObserver(this));

        viewModel.sortBy.observe(getViewLifecycleOwner(), new FileManagerSortByObserver(this));
        viewModel.sortDirection.observe(getViewLifecycleOwner(), new FileManagerSortDirectionObserver(this));

        // Selection is set up only after the recycler view has its adapter and layout manager.
        adapter.setupSelection("FileManagerFragment", binding.recyclerView.recyclerView);
        adapter.requireTracker().addObserver(new SelectionObserver(this));
    }

    /**
     * {@inheritDoc}
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in
     *                           the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI should
     *                           be attached to. The fragment should not add the view itself, but
     *                           this can be used to generate the LayoutParams of the view. <i><b>
     *                           Note: may be null.</b></i>
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     *                           saved state as given here.
     * @return A designated view of the user interface.
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        final View root = inflater.inflate(R.layout.fragment_file_manager, container, false);
        // The cast assumes the layout's root is a FrameLayout. The same view is passed as both the
        // root and rootLayout below.
        final FrameLayout rootLayout = (FrameLayout) root;

        /* Bind the required views, remembering the first one that is missing */
        int missingId = R.id.empty_text_view_layout;
        final View emptyView = root.findViewById(R.id.empty_text_view_layout);
        if (null != emptyView) {
            final TextView emptyTextView = (TextView) emptyView;
            final CaptionViews captionViews = new CaptionViews(emptyTextView, emptyTextView);
            final View recyclerLayout = root.findViewById(R.id.recycler_view_layout);
            if (null != recyclerLayout) {
                final EmptyRecyclerView recyclerView = (EmptyRecyclerView) recyclerLayout;
                final RecyclerViews recyclerViews = new RecyclerViews(recyclerView, recyclerView);

                binding = new OverlayViews((FrameLayout) root, rootLayout, captionViews, recyclerViews);

                captionViews.textView.setText(R.string.no_files);

                return binding.root;
            }
            // missingId advances only after the empty view was found, so it always names the first
            // absent view.
            missingId = R.id.recycler_view_layout;
        }

        final String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Watches a directory for changes. See {@link FileObserver} for more information.
     */
    public class DirectoryObserver extends com.dalrimex.io.DirectoryObserver {

        /**
         * The fragment whose list this observer refreshes.
         */
        public final FileManagerFragment fragment = FileManagerFragment.this;

        /**
         * @param owner    The lifecycle owner the observer is bound to.
         * @param filePath The directory or file we are monitoring.
         */
        public DirectoryObserver(@NonNull final LifecycleOwner owner, @NonNull final String filePath) {
            // Only these event kinds are delivered to onEvent.
            super(owner, filePath, FileObserver.MODIFY | FileObserver.MOVED_FROM | FileObserver.MOVED_TO
                    | FileObserver.CREATE | FileObserver.DELETE | FileObserver.DELETE_SELF);
        }

        /**
         * {@inheritDoc}
         *
         * @param event The type of file event that occurred.
         * @param path  The path, relative to the main monitored file or directory, of the file that
         *              triggered the event. This value can be null.
         */
        @Override
        public void onEvent(final int event, @Nullable final String path) {
            // Only DELETE gets extra handling here, and every event, DELETE included, still
            // reaches super.onEvent.
            switch (event) {
                case FileObserver.DELETE:
                    if (!CommonUtils.isEmptyOrBlank(path)) {
                        // This runs off the main thread, so the work is posted to the handler. A
                        // blank or null path is skipped.
                        FileManagerFragment.this.handler.post(new DirectoryNavigationRunnable(this, path));
                    }
                    break;
            }

            super.onEvent(event, path);
        }

    }

}
