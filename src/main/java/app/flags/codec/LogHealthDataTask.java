/*
 * Runs as a task on the measurement service to send one named value to that service's health
 * logger.
 */
package app.flags.codec;

import app.dynamic.ValueWrapper;

public final class LogHealthDataTask extends AppMeasurementService.BaseTask {
    public AppMeasurementService owner;
    public String name;
    public Object value;

    public LogHealthDataTask(AppMeasurementService owner, String name, Object value) {
        // BaseTask is an inner class of AppMeasurementService, so its constructor is called
        // through the owner instance.
        owner.super(false);
        this.owner = owner;
        this.name = name;
        this.value = value;

    }



    @Override
    public final void run() {
        // The value fills the first wrapper slot; the other two are wrapped nulls.
        this.owner.healthLogger.logHealthData(5,
                this.name,
                new ValueWrapper<>(this.value),
                new ValueWrapper<>(null),
                new ValueWrapper<>(null));
    }
}
