/*
 * Turns the boolean from DeviceAdminRequestContract into the outcome of the device admin stage.
 * True finishes the stage with success. False shows an error toast and finishes it with failure.
 */
package app.launcher.deviceadmin;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;
import com.dalrimex.appmanager.samsung_20201030.R;

public final class AdminResultObserver implements ActivityResultCallback
{
    public RequestDeviceAdminFragment fragment;

    public AdminResultObserver(RequestDeviceAdminFragment fragment)
    {
        this.fragment = fragment;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object object)
    {
        final RequestDeviceAdminFragment f = this.fragment;
        Boolean result = (Boolean) object;
        // Check result and display failure message
        if (!result)
        {
            // getContext may be null if the fragment is already detached; the toast is then
            // skipped, but the stage still finishes.
            Context context = f.getContext();
            if (context != null)
            {
                Toast.makeText(context, R.string.error_requesting_device_admin, Toast.LENGTH_SHORT).show();
            }
        }
        f.finishStage(result ? LauncherStageResult.Success : LauncherStageResult.Failure);
    }
}
