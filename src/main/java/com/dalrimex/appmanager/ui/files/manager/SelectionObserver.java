package com.dalrimex.appmanager.ui.files.manager;

import androidx.annotation.NonNull;

import androidx.recyclerview.selection.SelectionTracker;

import app.ui.files.manager.binding.FileManagerViewModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Observer used to track user selections.
 */
public class SelectionObserver extends SelectionTracker.SelectionObserver<Long> {

    /**
     * The owner of the file list adapter to observe.
     */
    private final FileManagerFragment fragment;

    /**
     * @param fragment The owner of the file list adapter to observe.
     */
    public SelectionObserver(@NonNull final FileManagerFragment fragment) {
        // The fragment's viewModel and adapter are read at each callback, so both must be set
        // before the first one.
        this.fragment = fragment;
    }

    /**
     * Pushes the adapter's selected files to the view model.
     */
    @Override
    public void onSelectionChanged() {
        final FileManagerViewModel viewModel = fragment.viewModel;
        final ArrayList<File> selected = fragment.adapter.getSelectedItems();
        // Each call replaces the whole selection held by the view model.
        viewModel.selectedFilesLiveData.setValue(selected);
    }

}
