package app.flags.codec;

public final class AdExposureTask extends AppMeasurementService.Task {
    public AppMeasurementService owner;
    public String adUnitId;

    public AdExposureTask(AppMeasurementService owner, String adUnitId) {
        // Task is an inner class of AppMeasurementService, so the owner must be supplied as its
        // enclosing instance through this qualified super call.
        owner.super(true);
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void run() {
        this.owner.api.endAdUnitExposure(this.adUnitId, this.timestamp);
    }
}
