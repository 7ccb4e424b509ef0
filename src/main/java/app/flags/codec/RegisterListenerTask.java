package app.flags.codec;

/**
 * Task that registers a measurement event listener with the service.
 */
public final class RegisterListenerTask extends AppMeasurementService.ServiceTask
{
	/**
	 * The referred service object for the task.
	 */
	public AppMeasurementService host;

	/**
	 * The listener to register.
	 */
	public AppMeasurementService.EventListener listener;

	public RegisterListenerTask( AppMeasurementService host, AppMeasurementService.EventListener listener )
	{
		host.super(true);

		this.host = host;

		this.listener = listener;

	}

	@Override
	public final void run()
	{
		this.host.measurementService.registerOnMeasurementEventListener( this.listener );
	}
}
