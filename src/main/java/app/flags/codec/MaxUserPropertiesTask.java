package app.flags.codec;

/**
 * Task that asks the measurement service for the maximum number of user properties.
 */
public final class MaxUserPropertiesTask extends AppMeasurementService.ServiceTask {

    public AppMeasurementService service;

    public String packageName;

    /**
     * Receives the result.
     */
    public BundleResponseFuture callback;

    public MaxUserPropertiesTask(AppMeasurementService service, final String packageName, BundleResponseFuture callback) {
        service.super(true);
        this.service = service;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.service.measurementService.getMaxUserProperties(this.packageName, this.callback);
    }

    @Override
    public final void notifyFailure() {
        this.callback.onBundleReceived(null);
    }
}
