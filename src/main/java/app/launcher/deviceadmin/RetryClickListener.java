/*
 * Click listener for the positive button of the device admin failure screen; each click finishes
 * that stage with the Retry result.
 */
package app.launcher.deviceadmin;

import android.view.View;

import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;

public final class RetryClickListener implements View.OnClickListener
{
    public RequestDeviceAdminFailureFragment fragment;

    public RetryClickListener(RequestDeviceAdminFailureFragment fragment)
    {
        this.fragment = fragment;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        this.fragment.finishStage(LauncherStageResult.Retry);
    }
}
