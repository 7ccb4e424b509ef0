package app.ui.base;

import com.dalrimex.appmanager.components.service.ComponentOperationService;

/**
 * Task that will stop a service.
 */
public final class StopServiceTask implements Runnable
{
    /**
     * Service to stop
     */
    public ComponentOperationService service;

    /**
     * Initializes a new instance of the {@link StopServiceTask} class.
     *
     * @param service Service to stop
     */
    public StopServiceTask(final ComponentOperationService service)
    {
        this.service = service;
    }

    /**
     * The service stops only when run executes, so the task can be created now and run later.
     */
    @Override
    public void run()
    {
        service.stopSelf();
    }
}
