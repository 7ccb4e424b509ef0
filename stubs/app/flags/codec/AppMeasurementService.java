package app.flags.codec;

import android.os.Bundle;

/**
 * Stand-in for the measurement SDK's client host (its api, service and logger members and the task
 * classes that run on it); not served under this name. Analytics is not rebuilt: only the members the
 * code calls, no engine behind them.
 */
public abstract class AppMeasurementService {
    public Api api;
    public RemoteService remoteService;
    public HealthLogger healthLogger;
    public MeasurementService measurementService;
    public MeasurementService service;

    public interface Api {
        void endAdUnitExposure(String adUnitId, long timestamp);
    }

    public interface RemoteService {
        void generateEventId(EventIdReceiver receiver);
    }

    public interface HealthLogger {
        void logHealthData(int level, String message, Object arg1, Object arg2, Object arg3);
    }

    public interface MeasurementService {
        void getMaxUserProperties(String packageName, BundleResponseFuture callback);

        void registerOnMeasurementEventListener(EventListener listener);

        void setUserProperty(String name, String origin, Object value, boolean internal, long timestamp);
    }

    public interface EventListener {
        void onEvent(String origin, String name, Bundle params, long timestamp);
    }

    /** A unit of work run for the host; timestamp is when it was created. */
    public abstract class Task {
        public final long timestamp = System.currentTimeMillis();
        public final boolean sync;

        public Task(boolean sync) {
            this.sync = sync;
        }

        public void run() {}

        public void execute() {}

        public void onFailure() {}

        public void notifyFailure() {}
    }

    public abstract class BaseTask extends Task {
        public BaseTask(boolean sync) {
            super(sync);
        }
    }

    public abstract class ServiceTask extends Task {
        public ServiceTask(boolean sync) {
            super(sync);
        }
    }

    public abstract class Operation extends Task {
        public Operation(boolean sync) {
            super(sync);
        }
    }
}
