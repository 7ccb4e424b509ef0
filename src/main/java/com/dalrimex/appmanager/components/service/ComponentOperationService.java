/*
 * Foreground service that drains a static queue of component operations on one background thread.
 * Work arrives either through start, which queues operations directly, or through an
 * ACTION_PROCESS_PACKAGE_OPERATIONS intent whose operation id and package names onStartCommand
 * turns into queued operations via the application repository. Each operation runs synchronously
 * as a task from ComponentOperationTaskFactory, and the successful ones are written as history
 * rows in one batch. The static running LiveData goes true on every start command and back to
 * false on the main thread once the queue is empty; the service then leaves the foreground and
 * stops.
 */
package com.dalrimex.appmanager.components.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.samsung_20201030.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import app.component.operation.ComponentOperationProvider;
import app.component.task.ComponentOperationTask;
import app.data.HistoryEntry;
import app.data.OperationHistoryRepository;
import app.model.entry.ApplicationEntry;
import app.model.entry.ComponentOperation;
import app.notifications.AppNotifications;
import app.repository.ApplicationRepository;
import app.repository.ComponentOperationTaskFactory;
import app.resources.ResourceUtils;
import app.ui.base.StopServiceTask;
import app.ui.logging.Loggable;

/**
 * Runs queued component operations one after another in the foreground, through the tasks
 * ComponentOperationTaskFactory creates, and records a history row for each one that succeeds.
 */
public class ComponentOperationService extends Service implements Loggable {
    public static final String ACTION_PROCESS_PACKAGE_OPERATIONS = "com.dalrimex.appmanager.action.PROCESS_PACKAGE_OPERATIONS";
    public static final String EXTRA_OPERATION = "com.dalrimex.appmanager.extra.OPERATION";
    public static final String EXTRA_PACKAGES = "com.dalrimex.appmanager.extra.PACKAGES";
    public static final String CHANNEL_ID = "appmanager_notification_channel_general_v2";
    public static final int NOTIFICATION_ID = 1001;

    /**
     * True while operations are queued or running.
     */
    public static final MutableLiveData<Boolean> running = new MutableLiveData<>(Boolean.FALSE);

    /**
     * Static concurrent queue shared by start, onStartCommand and the executor thread; operations
     * added before the service starts are picked up by its next run.
     */
    public static final LinkedBlockingQueue<ComponentOperation> pending = new LinkedBlockingQueue<>();

    /**
     * One thread, so runs from several start commands never overlap; each processPending drains
     * whatever is queued when it runs.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void start(final Context context, final ArrayList<ComponentOperation> operations) {
        // Operations are queued before the intent is sent, so the onStartCommand it triggers finds
        // them.
        pending.addAll(operations);
        final Intent intent = new Intent(context, ComponentOperationService.class);
        // From Android O a start from the background must use startForegroundService, and the
        // service must then call startForeground quickly, which onStartCommand does first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public String getLogTag() {
        return "ComponentOperationService";
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        AppNotifications.createChannels(this);
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_application_24)
                .setContentTitle(ResourceUtils.getString(this, R.string.processing_operations))
                .setOngoing(true)
                .build());

        // When the operation or the package list is missing, nothing is added from the intent, but
        // the existing queue is still processed.
        if (intent != null && ACTION_PROCESS_PACKAGE_OPERATIONS.equals(intent.getAction())) {
            // One application operation per package the plug-in names.
            final Operation operation = Operation.BY_ID.get(intent.getIntExtra(EXTRA_OPERATION, -1));
            final ArrayList<String> packages = intent.getStringArrayListExtra(EXTRA_PACKAGES);
            if (operation != null && packages != null) {
                final ApplicationRepository repository = (ApplicationRepository) new ComponentOperationProvider(this).get();
                for (final String packageName : packages) {
                    final ApplicationEntry entry = repository.getEntry(packageName);
                    // Packages the repository has no entry for are skipped without notice.
                    if (entry != null) {
                        pending.add(new ComponentOperation(entry, operation));
                    }
                }
            }
        }

        // Set before work is submitted; only a drain that leaves the queue empty sets it back to
        // false.
        running.setValue(Boolean.TRUE);
        executor.execute(this::processPending);
        // START_NOT_STICKY: the system does not recreate the service after the process is killed,
        // and the static in-memory queue goes with the process.
        return START_NOT_STICKY;
    }

    /**
     * Runs on the executor: applies every queued operation, then stores the history of those that
     * succeeded and stops the service once nothing is left.
     */
    public void processPending() {
        final ArrayList<HistoryEntry> done = new ArrayList<>();
        ComponentOperation operation;
        // poll returns null once the queue is empty; operations added meanwhile by another start
        // command are taken in this same loop.
        while ((operation = pending.poll()) != null) {
            final ComponentOperationTask task = ComponentOperationTaskFactory.getInstance().create(this, operation);
            // Runs the task body on this executor thread, so operations complete one at a time in
            // queue order.
            task.doInBackground(new Void[0]);
            if (task.succeeded) {
                done.add(new HistoryEntry(0, operation.applicationName, operation.componentType, new Date(),
                        operation.label, operation.name, operation.operation, operation.packageName));
            }
        }

        // One batch insert for all successes; skipped when none succeeded.
        if (!done.isEmpty()) {
            new OperationHistoryRepository.HistoryEntryTask(new OperationHistoryRepository(getApplication()).dao)
                    .doInBackground(done.toArray(new HistoryEntry[0]));
        }

        // Checked on the main thread because a start command may have queued more work in the
        // meantime; in that case the service stays up and the processPending that command
        // submitted handles it.
        mainHandler.post(() -> {
            if (pending.isEmpty()) {
                running.setValue(Boolean.FALSE);
                stopForeground(true);
                new StopServiceTask(this).run();
            }
        });
    }

    @Override
    public void onDestroy() {
        // shutdown lets an already submitted processPending finish but accepts no new tasks.
        executor.shutdown();
        super.onDestroy();
    }
}
