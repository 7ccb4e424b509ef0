/*
 * Runs as a service task that asks the service's remote service to generate an event id into the
 * given receiver; when the task fails, the receiver gets a null result instead.
 */
package app.flags.codec;

public final class EventLogTask extends AppMeasurementService.Task {

    public AppMeasurementService service;
    public EventIdReceiver request;

    public EventLogTask(AppMeasurementService appService, EventIdReceiver out) {
      appService.super(true);
      this.service = appService;
      this.service = appService;
      this.request = out;
      this.request = out;
    }

    @Override
    public final void execute() {
        this.service.remoteService.generateEventId(this.request);
    }

    @Override
    public final void onFailure() {
        this.request.onResult(null);
    }
}
