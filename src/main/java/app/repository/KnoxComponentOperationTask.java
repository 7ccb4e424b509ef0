/*
 * Applies one component operation through the Samsung Knox ApplicationPolicy, choosing the policy
 * call from the ordinal of the operation kind and, for disable and enable, from whether the target
 * is a whole application or a single component. The boolean from the chosen policy call is the
 * result; an ordinal outside 0 to 3, or a missing Knox method, gives false.
 */
package app.repository;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import app.logging.Logger;
import app.model.entry.ComponentOperation;
import app.component.task.ComponentOperationTask;
import app.ui.activity.BaseApplication;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.application.ApplicationPolicy;

/**
 * Provides Knox operations for component related operations.
 */
public final class KnoxComponentOperationTask extends ComponentOperationTask
{
    public KnoxComponentOperationTask(final Context context, final ComponentOperation operation)
    {
        super(context, operation);
    }

    @Override
    public boolean applyOperation(final ComponentOperation operation)
    {
        try
        {
            // The device manager comes from the application instance, not from the context passed
            // to the constructor.
            final EnterpriseDeviceManager manager = EnterpriseDeviceManager.getInstance(BaseApplication.instance);
            final ApplicationPolicy policy = manager.getApplicationPolicy();

            // 0: clear data, 1: disable, 2: enable, 3: uninstall
            switch (operation.operation.ordinal())
            {
                case 0:
                    return policy.wipeApplicationData(operation.packageName);

                case 1:

                    // A whole application is disabled by its package name; any other component
                    // type is disabled through a ComponentName built from the package and the
                    // component's name.
                    if (operation.componentType == ComponentType.Application)
                    {
                        return policy.setDisableApplication(operation.packageName);
                    }

                    return policy.setApplicationComponentState(new ComponentName(operation.packageName, operation.name), false);

                case 2:

                    if (operation.componentType == ComponentType.Application)
                    {
                        return policy.setEnableApplication(operation.packageName);
                    }

                    return policy.setApplicationComponentState(new ComponentName(operation.packageName, operation.name), true);

                case 3:
                    return policy.uninstallApplication(operation.packageName, false);
            }
        }
        catch (final NoSuchMethodError e)
        {
            // Only NoSuchMethodError is caught, so a device without these Knox methods falls
            // through to false, while any other error from the policy calls reaches the caller.
            Logger.log(Log.INFO, getLogTag(), "Doesn't appear to be a valid Samsung device", e);
        }

        return false;
    }

    @Override
    public String getLogTag()
    {
        return "KnoxComponentOperationTask";
    }
}
