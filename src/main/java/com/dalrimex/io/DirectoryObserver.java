package com.dalrimex.io;

import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.CommonUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The {@link DirectoryObserver} is an extension of the standard
 * {@link FileObserver} that allows for observing of file system changes.
 * The {@link DirectoryObserver} uses a lifecycle aware component and an
 * {@link MutableLiveData} to post changes to all observers.
 */
public class DirectoryObserver extends FileObserver implements LifecycleObserver {

    /**
     * The directory that is being watched.
     */
    public File directory;

    /**
     * The {@link Lifecycle} that handles the lifecycle of the
     * observed directory.
     */
    public Lifecycle lifecycle;

    /**
     * The {@link MutableLiveData} that updates all the observers.
     */
    public final MutableLiveData<List<File>> files = new MutableLiveData<>();

    /**
     * Constructor.
     *
     * @param lifecycleOwner The owner of the lifecycle state.
     * @param path The full path of the directory to monitor.  Cannot be {@code null},
     *             empty, or blank.
     * @param mask The mask of events to monitor.
     */
    public DirectoryObserver(@NonNull LifecycleOwner lifecycleOwner, @NonNull String path, int mask) {

        // Java requires the super call first, so the blank check below runs only after
        // FileObserver has already been built from path.
        super(path, mask);
        CommonUtils.checkNotBlank("path", path);

        // Attempt to create file object form path string
        directory = new File(path);
        // isDirectory() is false both for a path that does not exist and for a regular file, and
        // both cases throw here.
        if (!directory.isDirectory()) {
            throw new IllegalArgumentException("Supplied 'path' is not a directory");
        }

        // Register the lifecycle state of this observer
        lifecycle = lifecycleOwner.getLifecycle();
        // lifecycle.addObserver(this) runs last, after every check, so a rejected path never reaches it.
        lifecycle.addObserver(this);
    }

    /**
     * Stop watching by removing this observer from the {@link Lifecycle}.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // The cast requires the owner's lifecycle to be a LifecycleRegistry; any other Lifecycle throws
        // ClassCastException here.
        LifecycleRegistry registry = (LifecycleRegistry) lifecycle;
        registry.removeObserver(this);
    }

    /////////////////////////////////////////////////////////
    // FileObserver Interface
    /////////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    @Override
    public void onEvent(int event, @Nullable String path) {
        // The event and path are ignored, and every event re-lists the whole directory.
        // File.listFiles() gives no guaranteed order.
        File[] listed = directory.listFiles();
        files.postValue(Arrays.asList(listed != null ? listed : new File[0]));
    }

    /**
     * Unregisters the {@link DirectoryObserver} for file system monitoring.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopWatching();
    }

    /**
     * Registers the {@link DirectoryObserver} for file system monitoring.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Watching runs only between resume and pause, and each resume posts a fresh listing
        // before events arrive.
        startWatching();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startWatching() {

        // We need to initially update listeners so our first
        // iteration is always up to date
        File[] listed = directory.listFiles();
        files.postValue(Arrays.asList(listed != null ? listed : new File[0]));

        super.startWatching();
    }
}
