/*
 * Shows one folder level of the picker as a sorted list. onViewCreated picks the folder from the
 * file_path argument, or from the view model's root path when that argument is blank. It watches
 * the folder with a directory observer, whose file list reaches submitFiles through a list
 * observer, and it publishes the directory on the shared view model. Sort changes in the view
 * model reach this fragment through two observers. Tapping a folder navigates with action_self and
 * passes that folder's path; tapping a file stores it in selectedFile for the activity to handle.
 */
package com.dalrimex.appmanager.ui.files.selector;

import android.os.Bundle;
import android.os.FileObserver;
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

import app.core.filesort.FileSortState;
import app.list.adapter.KeyedListAdapter;
import app.ui.helpers.ActivityHelper;
import app.ui.filesort.FileListAdapter;
import app.ui.files.selector.binding.FileSelectorFragmentArgs;
import app.ui.files.selector.binding.FileSelectorListObserver;
import app.ui.files.selector.binding.FileSelectorSortByObserver;
import app.ui.files.selector.binding.FileSelectorSortDirectionObserver;
import app.ui.files.selector.binding.FileSelectorViewModel;
import app.ui.activity.BaseFragment;
import app.ui.activity.binding.CaptionViews;
import app.ui.activity.binding.PanelViews;
import app.ui.activity.binding.RecyclerViews;
import app.util2.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * File selector UI used by {@link FileSelectorActivity}.
 */
public final class FileSelectorFragment extends BaseFragment implements KeyedListAdapter.OnItemClickListener {

    public static final int NONE = 0;

    /**
     * Compares File objects.
     */
    public final FileSortState comparator = new FileSortState();

    /**
     * Created in onViewCreated; submitFiles and onItemClick both depend on it, so neither can run
     * before the view exists.
     */
    public FileListAdapter adapter;

    public FileSelectorViewModel viewModel;

    /**
     * Filled in onCreateView and holds the empty-state caption and the list.
     */
    public PanelViews binding;

    @Override
    public String getLogTag() {
        return "FileSelectorFragment";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_file_selector, container, false);
        final FrameLayout rootLayout = (FrameLayout) view;
        // missingId moves on to the recycler view only after the empty view is found, so the
        // thrown message names the first view that is absent.
        int missingId = R.id.empty_text_view_layout;
        final View emptyView = view.findViewById(R.id.empty_text_view_layout);
        if (emptyView != null) {
            final TextView emptyTextView = (TextView) emptyView;
            // The empty TextView fills both the root and the text slot of its caption binding.
            final CaptionViews caption = new CaptionViews(emptyTextView, emptyTextView);
            final View recyclerView = view.findViewById(R.id.recycler_view_layout);
            if (recyclerView != null) {
                final EmptyRecyclerView emptyRecyclerView = (EmptyRecyclerView) recyclerView;
                final RecyclerViews recycler = new RecyclerViews(emptyRecyclerView, emptyRecyclerView);
                binding = new PanelViews((FrameLayout) view, rootLayout, caption, recycler);
                // This text is set once here; the list shows it whenever the adapter is empty.
                caption.textView.setText(R.string.no_files);
                return binding.rootView;
            }
            missingId = R.id.recycler_view_layout;
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = requireActivity();
        adapter = new FileListAdapter(activity, false);
        adapter.itemClickListener = this;

        binding.recyclerView.recyclerView.setAdapter(adapter);
        // Makes the "no files" caption appear whenever the current folder has no entries.
        binding.recyclerView.recyclerView.setEmptyView(binding.captionView.textView);
        binding.recyclerView.recyclerView.setHasFixedSize(true);
        binding.recyclerView.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Shared instance of ViewModel used by FileSortDialog
        viewModel = ActivityHelper.getViewModel(activity, FileSelectorViewModel.class);

        // The argument is copied into a map before it is used; a missing key puts null in the map,
        // so filePath is null both when the key is absent and when its value is null.
        final Bundle arguments = requireArguments();
        final HashMap<String, Object> argumentMap = new HashMap<>();
        arguments.setClassLoader(FileSelectorFragmentArgs.class.getClassLoader());
        if (arguments.containsKey("file_path")) {
            argumentMap.put("file_path", arguments.getString("file_path"));
        } else {
            argumentMap.put("file_path", null);
        }
        final String filePath = (String) argumentMap.get("file_path");
        final String currentPrefix;

        if (CommonUtils.isEmptyOrBlank(filePath)) {
            // Without a file path, start at the root path
            currentPrefix = viewModel.rootPath;
        } else {
            // Otherwise, the user is navigating to a subfolder
            currentPrefix = filePath;
        }

        final DirectoryObserver directoryObserver = new DirectoryObserver(getViewLifecycleOwner(), currentPrefix);
        // Observing with the view lifecycle owner removes this observer when the view is
        // destroyed, so coming back to the folder with back navigation does not leave a second one
        // registered.
        directoryObserver.files.observe(getViewLifecycleOwner(), new FileSelectorListObserver(this));

        // Publishes the open directory on the shared view model, which the activity observes
        // through its title observer.
        viewModel.files.setValue(directoryObserver.directory);
        // Sort settings are read from the same view model that the sort dialog receives.
        viewModel.sortBy.observe(getViewLifecycleOwner(), new FileSelectorSortByObserver(this));
        viewModel.sortDirection.observe(getViewLifecycleOwner(), new FileSelectorSortDirectionObserver(this));
    }

    /**
     * Submits new display items to {@link #adapter}.
     *
     * @param items The new items.
     */
    public final void submitFiles(final List<File> items) {
        // A null list is ignored, and the items already shown stay on screen.
        if (items == null) {
            return;
        }

        // Sort items and submit to adapter for display
        final List<File> files = new ArrayList<>(items);
        // Sorting a copy leaves the caller's list in its original order.
        Collections.sort(files, comparator);
        adapter.setItems(files);
    }

    @Override
    public void onItemClick(final int position, final long id) {
        // A null item ends the click without doing anything.
        final File file = adapter.getItem(position);
        if (file == null) {
            return;
        }

        if (file.isDirectory()) {
            // Navigate in to subfolder
            final NavController navController = getNavController();
            final HashMap<String, Object> argumentMap = new HashMap<>();
            // The absolute path, for example /storage/emulated/0/Download, becomes the file_path
            // argument that the new destination reads in onViewCreated.
            argumentMap.put("file_path", file.getAbsolutePath());
            final Bundle arguments = new Bundle();
            if (argumentMap.containsKey("file_path")) {
                arguments.putString("file_path", (String) argumentMap.get("file_path"));
            } else {
                arguments.putString("file_path", null);
            }
            // Null navigation options leave the default back stack behaviour in place, so pressing
            // back returns to the parent folder's listing.
            navController.navigate(R.id.action_self, arguments, null);
        } else {
            // Selected a file
            viewModel.selectedFile.setValue(file);
        }
    }

    /**
     * Watches a single directory for changes, creations and deletions, for the directory itself
     * being deleted, and for files moved in or out. The base class exposes the directory and its
     * file list, which this fragment observes.
     */
    public static class DirectoryObserver extends com.dalrimex.io.DirectoryObserver {

        public DirectoryObserver(final LifecycleOwner owner, final String string) {
            super(owner, string, FileObserver.MODIFY | FileObserver.CREATE | FileObserver.DELETE | FileObserver.DELETE_SELF | FileObserver.MOVED_TO | FileObserver.MOVED_FROM);
        }
    }
}
