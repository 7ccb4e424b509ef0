/*
 * Launcher stage that asks the user to make the application a device admin, shown only while admin
 * is not active. The constructor registers DeviceAdminRequestContract with AdminResultObserver,
 * and onCreate launches the system request on a fresh start. The contract reports whether admin is
 * active afterwards rather than trusting the result code. A missing request activity finishes the
 * stage with failure, and getNextStage points to the failure stage that offers a retry.
 */
package app.launcher.deviceadmin;

import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;
import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.activity.BaseApplication;
import app.ui.helpers.ActivityHelper;
import app.core.manager.helpers.ui.launcher.LauncherFragment;
import app.ui.helpers.launcher.stages.LauncherStage;
import app.resources.ResourceUtils;

public final class RequestDeviceAdminFragment extends LauncherFragment
{
    public static LauncherStage stage;
    public final ActivityResultLauncher<Void> adminLauncher;

    public RequestDeviceAdminFragment()
    {
        // The launcher takes Void input, so launch passes null; registration must happen before
        // the fragment is created.
        this.adminLauncher =
            this.registerForActivityResult(new RequestDeviceAdminFragment.DeviceAdminRequestContract(), new AdminResultObserver(this));
    }

    @Override
    public LauncherStage getStage()
    {
        return stage;
    }

    @Override
    public String getLogTag()
    {
        return "RequestDeviceAdminFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This check prevents the dialog from being launched multiple times after a config change
        if (savedInstanceState == null)
        {
            try
            {
                this.adminLauncher.launch(null, null);
            }
            catch (ActivityNotFoundException e)
            {
                // Thrown when no activity on the device handles ACTION_ADD_DEVICE_ADMIN; the stage
                // then fails instead of crashing.
                this.finishStage(LauncherStageResult.Failure);
            }
        }
    }

    public static final class RequestDeviceAdminStage extends LauncherStage
    {
        @Override
        public LauncherFragment createFragment(Context context)
        {
            return new RequestDeviceAdminFragment();
        }

        @Override
        public LauncherStage getNextStage()
        {
            // Points to the failure screen, whose button finishes that stage with Retry.
            return RequestDeviceAdminFailureFragment.stage;
        }

        @Override
        public boolean shouldShow(Context context)
        {
            // Only show stage if the application is not device admin
            return !ActivityHelper.isAdminActive2(context);
        }

        @Override
        public String getTitle(Context context)
        {
            return ResourceUtils.getString(context, R.string.checking_device_admin);
        }
    }

    public static final class DeviceAdminRequestContract extends ActivityResultContract<Void, Boolean>
    {
        @Override
        public Intent createIntent(Context context, Void input)
        {
            // Ask the user to make the application a device admin
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            // The admin component is AdminReceiver in this application; the explanation text is
            // shown on the system request screen.
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(context, AdminReceiver.class));
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                    ResourceUtils.getString(context, R.string.admin_receiver_description));
            return intent;
        }

        @Override
        public Boolean parseResult(int resultCode, Intent intent)
        {
            // Check if admin is enabled after request has returned
            return ActivityHelper.isAdminActive2(BaseApplication.instance);
        }
    }

    static
    {
        // Created once at class load and shared by every fragment instance.
        RequestDeviceAdminFragment.stage = new RequestDeviceAdminFragment.RequestDeviceAdminStage();
    }
}
