package com.dalrimex.io;

import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.CommonUtils;

import b.p.h_2;
import b.p.k;
import b.p.l;
import b.p.m;
import b.p.r;
import b.p.t;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The {@link DirectoryObserver} is an extension of the standard
 * {@link FileObserver} that allows for observing of file system changes.
 * The {@link DirectoryObserver} uses a lifecycle aware component and an
 * {@link r} to post changes to all observers.
 */
public class DirectoryObserver extends FileObserver implements k {

    /**
     * The directory that is being watched.
     */
    public File directory;

    /**
     * The {@link h_2} that handles the lifecycle of the
     * observed directory.
     */
    public h_2 lifecycle;

    /**
     * The {@link r} that updates all the observers.
     */
    public final r<List<File>> files = new r<>();

    /**
     * Constructor.
     *
     * @param lifecycleOwner The owner of the lifecycle state.
     * @param path The full path of the directory to monitor.  Cannot be {@code null},
     *             empty, or blank.
     * @param mask The mask of events to monitor.
     */
    public DirectoryObserver(@NonNull l lifecycleOwner, @NonNull String path, int mask) {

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
        // lifecycle.a(this) runs last, after every check, so a rejected path never reaches it.
        lifecycle.a(this);
    }

    /**
     * Stop watching by removing this observer from the {@link h_2}.
     */
    @t(h_2.a_2.ON_DESTROY)
    public void onDestroy() {
        // The cast requires the owner's lifecycle to be an m; any other h_2 throws
        // ClassCastException here.
        m registry = (m) lifecycle;
        registry.d("removeObserver");
        registry.a.k(this);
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
        files.h(Arrays.asList(directory.listFiles()));
    }

    /**
     * Unregisters the {@link DirectoryObserver} for file system monitoring.
     */
    @t(h_2.a_2.ON_PAUSE)
    public void onPause() {
        stopWatching();
    }

    /**
     * Registers the {@link DirectoryObserver} for file system monitoring.
     */
    @t(h_2.a_2.ON_RESUME)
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
        files.h(Arrays.asList(directory.listFiles()));

        super.startWatching();
    }
}
