package com.dalrimex.appmanager.components;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.ui.activity.BaseApplication;
import app.data.Favorite;
import app.data.FavoriteRepository;
import app.ui.helpers.ActivityHelper;
import app.repository.AppListObserver;
import app.repository.ApplicationRepository;
import app.repository.PackageChangeNotifier;
import app.repository.PackageInfoConsumer;
import app.model.entry.ApplicationEntry;
import app.logging.Logger;
import app.sync.ReadyLatch;
import app.util2.CommonUtils;

import com.dalrimex.appmanager.components.models.PackageChange;
import com.dalrimex.receivers.BroadcastReceiver;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * {@link ApplicationWatcher} uses a {@link BroadcastReceiver} to listen to changes to the
 * applications on the device. Packages can be added/removed from tracking with
 * {@link #updatePackage(String, long)} and {@link #removePackage(String)} respectively.
 *
 */
public final class ApplicationWatcher extends ApplicationRepository implements LifecycleOwner {

    /**
     * Lock used when creating the singleton
     */
    public static Object instanceLock = new Object();

    /**
     * The singleton's instance
     */
    public static ApplicationWatcher instance;

    /**
     * Returns an instance of this
     *
     * @return the singleton's instance
     */
    public static ApplicationWatcher getInstance() {
        // Creation is locked so that concurrent first calls build one watcher; each constructor
        // call registers a receiver and starts a thread.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new ApplicationWatcher(BaseApplication.instance);
            }
        }

        /* Return the singleton */
        return instance;
    }

    /**
     * Returns the {@link LiveData} that reports whether the
     * {@link ApplicationWatcher} is scanning the installed packages.
     *
     * @return a {@link LiveData} that broadcasts loading state changes
     */
    public static LiveData<Boolean> getLoadingState() {
        return getInstance().loadingState;
    }

    /**
     * Add a listener to the {@link ApplicationWatcher}
     *
     * @param watcher  the {@link ApplicationWatcher} instance to add this listener
     * @param listener the {@link PackageChangeListener} instance to use for event updates
     */
    public static void addListener(final ApplicationWatcher watcher,
                                   final PackageChangeListener listener) {
        /*
         *  Obtain the lock
         */
        synchronized (watcher.listenersLock) {
            /*
             *  Add the listener to the collection
             */
            if (watcher.listeners.add(listener)) {
                Integer.toHexString(listener.hashCode());
                watcher.listeners.size();
                listener.getClass().getSimpleName();
            }

            /*
             *  Check if we need to start watching packages
             */
            if (!watcher.started.get()) {
                // startWatching takes stateLock while listenersLock is held, so stateLock must
                // never be held while acquiring listenersLock.
                watcher.startWatching();
            }
        }
    }

    /**
     * Removes a listener from the {@link ApplicationWatcher}
     *
     * @param watcher  the {@link ApplicationWatcher} instance to remove this listener
     * @param listener the {@link PackageChangeListener} instance to remove
     */
    public static void removeListener(final ApplicationWatcher watcher,
                                      final PackageChangeListener listener) {
        /*
         *  Obtain the lock
         */
        synchronized (watcher.listenersLock) {
            /*
             *  Remove the listener from the collection
             */
            if (watcher.listeners.remove(listener)) {
                Integer.toHexString(listener.hashCode());
                watcher.listeners.size();
                listener.getClass().getSimpleName();
            }

            /*
             *  Check if the listener collection is empty,
             *  if it is stop listening for package updates
             */
            if (watcher.listeners.size() <= 0) {
                // This runs whenever the set is empty, even if this listener was not in it.
                watcher.stopWatching();
            }
        }
    }

    /**
     * Enqueue the next operation
     *
     * @param watcher     the {@link ApplicationWatcher} instance to enqueue the operation
     * @param packageName the package to process
     * @param change      the {@link PackageChange} event
     */
    public static void enqueueOperation(final ApplicationWatcher watcher,
                                        final String packageName,
                                        final PackageChange change) {
        /*
         *  Obtain the lock to the pending collection
         */
        synchronized (watcher.pendingLock) {
            /*
             *  Create the next operation
             */
            final PendingOperation pending = new PendingOperation(packageName, change);

            /*
             *  Remove any queued operation for the same package
             */
            while (watcher.pendingOperations.removeFirstOccurrence(pending)) {
                /* Clear operation until there are no more */
            }

            /*
             *  Insert the pending operation
             */
            watcher.pendingOperations.add(pending);
        }
    }

    /**
     * Lock used when starting and stopping to watch packages
     */
    public final Object stateLock;

    /**
     * A collection of packages that are tracked
     */
    public final CopyOnWriteArraySet<String> watchedPackages;

    /**
     * Set when the installed packages scan is first started;
     * after the scan it holds whether any entries were loaded
     */
    public final AtomicBoolean hasWatchedPackages;

    /**
     * Handle used for posting changes to the main thread
     */
    public final Handler mainHandler;

    /**
     * Flag that indicates if this instance has started its
     * scan of the installed packages
     */
    public final AtomicBoolean scanning;

    /**
     * The lifecycle of this instance as a {@link LifecycleOwner}
     */
    public final LifecycleRegistry lifecycleRegistry;

    /**
     * A collection of {@link PackageChangeListener} that are called from
     * {@link #onPackageChanged(String, PackageChange)}
     * <p/>
     * Access is guarded by {@link #listenersLock} because multiple threads
     * interact with this set of listeners.
     */
    public final HashSet<PackageChangeListener> listeners;

    /**
     * A lock that's used for all modifications to the
     * {@link #listeners} collection
     */
    public final Object listenersLock;

    /**
     * Whether the installed packages scan is running.
     * If this is <code>true</code> loading is still active.
     */
    public MutableLiveData<Boolean> loadingState;

    /**
     * A collection of pending package operations that need to be handled in the future
     */
    public final LinkedBlockingDeque<PendingOperation> pendingOperations;

    /**
     * A lock used for operations related to {@link #pendingOperations}
     */
    public final Object pendingLock;

    /**
     * Flag that indicates if this instance is watching for package changes
     */
    public final AtomicBoolean started;

    /**
     * Latch used to pause the {@link PendingOperationThread}
     * until watching is started
     */
    public final ReadyLatch startGate;

    /**
     * Storage of the tracked packages
     */
    public FavoriteRepository packageLoader;

    /**
     * Constructor that registers itself for package change events
     *
     * @param context the {@link Context} passed to the repository
     */
    public ApplicationWatcher(final Context context) {
        super(context);

        /*
         *  Assign fields
         */
        hasWatchedPackages = new AtomicBoolean();
        // The set is copy-on-write so the receiver, background tasks and callers can read it
        // without a lock.
        watchedPackages = new CopyOnWriteArraySet<String>();
        mainHandler = new Handler(Looper.getMainLooper());
        // The first scan task to switch this from false to true is the only one that scans.
        scanning = new AtomicBoolean(false);
        lifecycleRegistry = new LifecycleRegistry(this);
        listeners = new HashSet<PackageChangeListener>();
        listenersLock = new Object();
        loadingState = new MutableLiveData<Boolean>();
        pendingOperations = new LinkedBlockingDeque<PendingOperation>();
        pendingLock = new Object();
        started = new AtomicBoolean(false);
        // Queued operations are not processed until startWatching counts this latch down.
        startGate = new ReadyLatch(false);
        stateLock = new Object();

        /*
         *  Assign loader and observe the stored packages
         */
        packageLoader = new FavoriteRepository(BaseApplication.instance);
        // lifecycleRegistry must already exist here, because this observer is bound to the
        // lifecycle that getLifecycle returns.
        packageLoader.favorites.observe(this, new AppListObserver(this));

        /*
         *  Send loading state
         */
        loadingState.setValue(false);

        /*
         *  Start handler thread
         */
        new PendingOperationThread().start();

        /*
         *  Register for package change event broadcasts
         */
        new PackageReceiver().register(this.context);
    }

    /**
     * {@inheritDoc}
     */
    @Override public boolean shouldTrackPackage(final String packageName) {
        /*
         *  Empty packages are not tracked
         */
        if (CommonUtils.isEmptyOrBlank(packageName)) {
            // Null or blank names are never tracked.
            return false;
        }

        /*
         *  Perform lookup in package collection
         */
        return watchedPackages.contains(packageName);
    }

    /**
     * Return the {@link ApplicationWatcher} tag
     */
    @Override public String getTag() {
        return "ApplicationWatcher";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        // startWatching and stopWatching drive this registry, so observers bound to this watcher
        // follow the watching state.
        return lifecycleRegistry;
    }

    /**
     * Listeners are only posted while the lock is held and run later on the main thread. They can
     * add or remove listeners from the callback without blocking, and one removed after the post
     * still receives that call.
     */
    @Override public void onPackageChanged(final String packageName,
                                           final PackageChange eventType) {
        /*
         *  Obtain lock for listener collection
         */
        synchronized (listenersLock) {
            /*
             *  Iterate through the collection of
             *  listeners and notify them of the update
             */
            for (PackageChangeListener listener : listeners) {
                /*
                 *  Make sure listener is valid
                 */
                if (listener == null) {
                    continue;
                }

                /*
                 *  Notify listener on the main thread
                 */
                mainHandler.post(new PackageChangeNotifier(listener, packageName, eventType));
            }
        }
    }

    /**
     * Stores the package in the background and starts tracking it
     *
     * @param packageName the package to enable tracking
     */
    public void updatePackage(final String packageName, final long groupId) {
        // The insert runs on the thread pool, but the in-memory set changes at once, so
        // shouldTrackPackage reflects it before the row is stored.
        new FavoriteRepository.InsertTask(packageLoader.dao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                   new Favorite[]{new Favorite(packageName, groupId)});
        watchedPackages.add(packageName);
        refreshPackage(packageName, PackageChange.Changed);
    }

    /**
     * Deletes the stored package in the background and stops tracking it
     *
     * @param packageName the package to disable tracking
     */
    public void removePackage(final String packageName) {
        // The delete runs on the thread pool; tracking stops at once, before the row is gone.
        new FavoriteRepository.DeleteTask(packageLoader.dao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{packageName});
        watchedPackages.remove(packageName);
        refreshPackage(packageName, PackageChange.Changed);
    }


    /**
     * Begin watching and tracking package changes
     */
    public final void startWatching() {
        /*
         *  Obtain the state lock
         */
        synchronized (stateLock) {
            /*
             *  Update started flag
             */
            if (started.compareAndSet(false, true)) {
                /*
                 *  Open the start gate so pending operations are processed
                 */
                startGate.latch.countDown();

                /*
                 *  Start initialization if this is the first time
                 */
                if (hasWatchedPackages.compareAndSet(false, true)) {
                    // The scan runs only when this flag goes from false to true. onPostExecute
                    // stores whether any entries loaded: 0 entries leaves it false, so the next
                    // start scans again, while 120 entries set it true and no rescan happens.
                    new InstalledPackagesScanTask(this)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }

                /*
                 *  Move the lifecycle to started
                 */
                lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
            }
        }
    }

    /**
     * Stop watching and tracking package changes
     */
    public final void stopWatching() {
        /*
         *  Obtain the state lock
         */
        synchronized (stateLock) {
            /*
             *  Clear the started flag; the lifecycle and the gate
             *  are only updated when the flag was set
             */
            if (started.compareAndSet(true, false)) {
                /*
                 *  Move the lifecycle to stopped
                 */
                lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);

                /*
                 *  Close the gate again if it was opened
                 */
                final ReadyLatch gate = startGate;
                // A new latch replaces the old one only after the old one was opened. The pending
                // thread reads startGate.latch again before each wait, so the new latch takes
                // effect on its next pass.
                synchronized (gate.lock) {
                    if (gate.latch.getCount() == 0L) {
                        gate.latch = new CountDownLatch(1);
                    }
                }
                return;
            }
        }
    }

    /**
     * A {@link AsyncTask} that creates entries for all of the applications
     * that are installed on the device.
     */
    public static final class InstalledPackagesScanTask extends AsyncTask<Void, Void, Void> {

        /**
         * Flag that indicates if this task can proceed
         */
        public boolean enabled = false;

        /**
         * The owner of this task
         */
        public ApplicationWatcher watcher;

        /**
         * Creates a new task using the specified watcher
         *
         * @param watcher the {@link ApplicationWatcher} to associate with this task
         */
        public InstalledPackagesScanTask(final ApplicationWatcher watcher) {
            // Constructing the task does not scan; the scanning flag is checked in onPreExecute.
            this.watcher = watcher;
        }

        /**
         * Called before scanning for packages on the main thread.
         * This method sets the loading state of the watcher to true.
         */
        @Override public void onPreExecute() {
            /*
             *  Check if we're already scanning
             */
            if (watcher.scanning.compareAndSet(false, true)) {
                /*
                 *  Update loading state
                 */
                watcher.loadingState.setValue(true);

                /*
                 *  Enable scan
                 */
                enabled = true;
            }
        }

        /**
         * Scans the installed packages.
         */
        @Override public Void doInBackground(final Void... params) {
            // Only the task that won the scanning flag does work; any other task returns without
            // touching entries or the loading state.
            if (enabled) {
                final Date date = new Date();

                /*
                 *  Clean previous data
                 */
                final ApplicationRepository repository = watcher;
                // Both maps are cleared under one lock so readers never see one cleared and the
                // other still filled.
                synchronized (repository.entriesLock) {
                    repository.entriesByPackage.clear();
                    repository.sortedEntries.clear();
                }

                /*
                 *  Scan the installed packages
                 */
                final List<PackageInfo> packages =
                        watcher.context.getPackageManager().getInstalledPackages(0);

                CommonUtils.elapsedSince(date);

                /*
                 *  Iterate through packages using parallel
                 *  stream if that API is available
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // parallelStream runs the consumer on several threads at once, so everything
                    // it writes must tolerate concurrent calls.
                    packages.parallelStream().forEach(new PackageInfoConsumer(this));
                } else {
                    // Null infos and ignored packages are skipped here, so they never get an
                    // entry.
                    for (PackageInfo info : packages) {
                        /*
                         *  Skip null packages and ignored packages
                         */
                        if (info == null || ApplicationRepository.isIgnored(info.packageName)) {
                            continue;
                        }

                        // An IllegalArgumentException for one package is logged and the loop
                        // continues with the next.
                        try {
                            final ApplicationEntry entry = ApplicationRepository.createEntry(
                                    BaseApplication.instance, info.packageName,
                                    watcher.shouldTrackPackage(info.packageName));

                            // A null entry is not stored.
                            if (entry != null) {
                                watcher.putEntry(info.packageName, entry, null);
                            }
                        } catch (IllegalArgumentException e) {
                            Logger.log(Log.INFO, "ApplicationWatcher", "Error creating ApplicationEntry", e);
                        }
                    }
                }

                CommonUtils.elapsedSince(date);
            }

            /*
             *  Finished with task
             */
            return null;
        }

        /**
         * Stores whether entries were loaded and ends the loading state
         */
        @Override public void onPostExecute(final Void params) {
            /*
             *  Make sure we scanned for packages
             */
            if (enabled) {
                // The flag is reused here, so a scan that loaded nothing allows a later
                // startWatching to scan again.
                watcher.hasWatchedPackages.set(watcher.entriesByPackage.size() > 0);

                /*
                 *  Update loading state
                 */
                watcher.loadingState.setValue(false);
                watcher.scanning.set(false);
            }
        }
    }

    /**
     * A {@link Thread} that waits on {@link #startGate} and then processes
     * {@link #pendingOperations} until polling times out
     */
    public class PendingOperationThread extends Thread {

        /**
         * Entry point of this thread
         */
        @Override public void run() {
            /*
             *  Loop until it is told to stop
             */
            while (true) {
                /*
                 *  Wait until the thread is told to start
                 */
                final ReadyLatch gate = startGate;
                try {
                    // This blocks while the current latch is unopened.
                    gate.latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // The interrupt flag is restored before the thread ends; after this no queued
                    // operation is processed.
                    Thread.currentThread().interrupt();
                    throw new RuntimeException(e);
                }

                /*
                 *  Block until a package of interest is available
                 */
                try {
                    // poll waits up to one minute. After a minute with no operations the inner
                    // loop exits and the thread goes back to the latch.
                    PendingOperation pending;

                    /*
                     *  Process new operations until the poll
                     *  times out and we receive a null instance
                     */
                    while ((pending = pendingOperations.poll(1, TimeUnit.MINUTES)) != null) {
                        final String message = "PendingOperationThread: processing " + pending;

                        /*
                         *  Perform operation on package
                         */
                        switch (pending.change) {
                            // Added and Changed are both handled as a refresh.
                            case Added:
                            case Changed:
                                refreshPackage(pending.packageName, pending.change);
                                break;
                            // Removed drops the entry without a refresh.
                            case Removed:
                                removeEntry(pending.packageName);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (final InterruptedException e) {
                    Logger.log(Log.WARN, "ApplicationWatcher", "PendingOperationThread was interrupted", e);
                    throw new RuntimeException("PendingOperationThread was interrupted, unable to recover from this", e);
                }
            }
        }
    }

    /**
     * Class used to hold pending operations and the state of the operation
     */
    public static class PendingOperation {

        /**
         * The {@link String} name of the package to operate on
         */
        public String packageName;

        /**
         * The {@link PackageChange} to process with the associated package name
         */
        public PackageChange change;

        /**
         * Constructor that stores the package and the change to process
         *
         * @param packageName the {@link String} that will be processed in this operation
         * @param change      the {@link PackageChange} code for this operation
         */
        public PendingOperation(final String packageName,
                                final PackageChange change) {
            // No value is checked; onReceive only queues non-blank names.
            this.change = change;
            this.packageName = packageName;
        }

        /**
         * Equality uses the package name only and ignores the change. enqueueOperation therefore
         * drops every queued operation for a package: with Added queued for "a.b", a later Removed
         * for "a.b" leaves only Removed.
         */
        @Override public boolean equals(final Object obj) {
            if (obj instanceof PendingOperation) {
                return (packageName.equals(((PendingOperation) obj).packageName));
            }

            /*
             *  Forward method call
             */
            return super.equals(obj);
        }

        /**
         * Gives the package and change for log messages.
         */
        @Override public String toString() {
            return PackageChange.class.getSimpleName() + ": '"
                    + packageName + "' - " + change;
        }

    }

    /**
     * Implementation of {@link BroadcastReceiver} that listens for package related events
     */
    public class PackageReceiver extends BroadcastReceiver {

        /**
         * {@inheritDoc}
         */
        @Override public IntentFilter getIntentFilter() {
            final IntentFilter filter;

            /*
             *  Initialize filter
             */
            filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a "package:" data URI; without this scheme the filter would
            // not match them.
            filter.addDataScheme("package");

            /*
             *  Return the filter
             */
            return filter;
        }

        @Override public void onReceive(final Context context, final Intent intent) {
            final String action;
            String packageName = null;

            action = ActivityHelper.getAction(intent);

            {
                // For "package:com.example.app" the colon is at index 7 and the name is
                // "com.example.app"; data without a colon leaves the name null.
                final String data = (intent == null) ? null : intent.getDataString();
                final boolean empty = CommonUtils.isEmptyOrBlank(data);
                final int index = (empty) ? -1 : data.indexOf(':');

                if (index >= 0) {
                    packageName = data.substring(index + 1);
                }
            }

            // The switch below needs a non-null action; a blank action or name drops the
            // broadcast.
            if (CommonUtils.isEmptyOrBlank(action) || CommonUtils.isEmptyOrBlank(packageName)) {
                return;
            }

            /*
             *  Ignore these packages
             */
            if (ApplicationRepository.isIgnored(packageName)) {
                return;
            }

            /*
             *  Check if we should queue this change
             */
            synchronized (pendingLock) {
                /*
                 *  Determine which operation we should queue
                 */
                switch (action) {
                    case Intent.ACTION_PACKAGE_ADDED:
                        // Java monitors are reentrant, so enqueueOperation taking pendingLock
                        // again inside this block does not block.
                        enqueueOperation(ApplicationWatcher.this, packageName,
                                         PackageChange.Added);
                        break;
                    case Intent.ACTION_PACKAGE_CHANGED:
                        enqueueOperation(ApplicationWatcher.this, packageName,
                                         PackageChange.Changed);
                        break;
                    case Intent.ACTION_PACKAGE_REMOVED:
                    /*
                     *  Ignore events that have a replacing boolean extra.
                     *  This typically is tied to when a package has been updated
                     *  and the previous version is being silently removed.
                     */
                        if (!ActivityHelper.getBooleanExtra(intent, Intent.EXTRA_REPLACING, false)) {
                            enqueueOperation(ApplicationWatcher.this, packageName,
                                             PackageChange.Removed);
                        }
                        break;
                }
            }

        }
    }

    /**
     * {@link PackageChangeListener} interface is used as
     * a callback for when a package change occurs
     */
    public interface PackageChangeListener {

        /**
         * Invoked when one of the events of
         * {@link PackageChange} occurs
         *
         * @param packageName the package name that reported
         * @param change      the {@link PackageChange} code for the event
         */
        void onPackageChanged(final String packageName,
                              final PackageChange change);
    }

    /**
     * {@link Lifecycle} observes the lifecycle of a {@link LifecycleOwner} and registers its
     * {@link PackageChangeListener} with the {@link ApplicationWatcher} while the owner is active
     */
    public static final class Lifecycle implements LifecycleObserver {

        public androidx.lifecycle.Lifecycle lifecycle;

        public PackageChangeListener listener;

        /**
         * The owner serves as both lifecycle and listener; this observer binds itself to the
         * owner's lifecycle during construction.
         */
        public <T extends LifecycleOwner & PackageChangeListener> Lifecycle(final T owner) {
            this.lifecycle = owner.getLifecycle();
            this.lifecycle.addObserver(this);
            this.listener = owner;
        }

        public Lifecycle(final LifecycleOwner owner,
                         final PackageChangeListener listener) {
            this.lifecycle = owner.getLifecycle();
            this.lifecycle.addObserver(this);
            this.listener = listener;
        }

        /**
         * ON_START and ON_RESUME both add, and the set turns the second add into a no-op.
         */
        @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
        public void onStart() {
            addListener(getInstance(), listener);
        }

        @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
        public void onResume() {
            addListener(getInstance(), listener);
        }

        @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            // Removing the last listener makes removeListener call stopWatching; ON_STOP removes
            // again, which is a no-op for the set.
            removeListener(getInstance(), listener);
        }

        @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
        public void onStop() {
            removeListener(getInstance(), listener);
        }

        @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            // The cast requires the owner's lifecycle to be a LifecycleRegistry; any other Lifecycle throws
            // ClassCastException.
            final LifecycleRegistry registry = (LifecycleRegistry) lifecycle;
            registry.removeObserver(this);
        }
    }

}
