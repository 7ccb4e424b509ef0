package app.repository;

import android.content.Context;

import app.component.task.ComponentOperationTask;
import app.model.entry.ComponentOperation;
import app.exception.ExceptionType;
import app.util2.CommonUtils;

import java.util.Objects;

/**
 * Factory for component operation tasks.
 */
public final class ComponentOperationTaskFactory
{
    /**
     * The current {@link ComponentOperationTaskFactory} instance.
     */
    public static ComponentOperationTaskFactory instance;

    /**
     * Requires this {@link ComponentOperationTaskFactory} to be initialized.
     *
     * @return Always false.
     */
    public static boolean isXPrivacyPresent()
    {
        // Throws through getInstance when no instance is set. The returned false carries no
        // status.
        Objects.requireNonNull(getInstance());
        return false;
    }

    /**
     * @return The current {@link ComponentOperationTaskFactory} instance.
     */
    public static ComponentOperationTaskFactory getInstance()
    {
        // Fails with an IllegalStateException-type error while instance is null, so callers never
        // get null back.
        CommonUtils.throwIfFalse("ComponentOperationTaskFactory", instance != null, "ComponentOperationTaskFactory has not been initialized",
                ExceptionType.IllegalStateException);
        return instance;
    }

    /**
     * @return The task that applies {@code operation} on this device.
     */
    public ComponentOperationTask create(final Context context, final ComponentOperation operation)
    {
        return new KnoxComponentOperationTask(context, operation);
    }
}
