/*
 * Handles the uninstall button. It first removes this app's device administrator rights if they
 * are active, then asks the system to uninstall this app's own package. If no activity can be
 * started for that request, it shows a short error toast.
 */
package ui.uninstall;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.ui.helpers.ActivityHelper;
import app.ui.helpers.ServiceLocator;
import app.util2.CommonUtils;
import app.util.TextHelper;
import com.dalrimex.appmanager.core.ui.uninstall.UninstallFragment;
import com.dalrimex.appmanager.receivers.AdminReceiver;
import com.dalrimex.appmanager.samsung_20201030.R;

/**
 * Click listener for an instance of {@link UninstallFragment}.
 *
 */
public final class UninstallClickListener implements View.OnClickListener
{
    /**
     * The {@link UninstallFragment} to handle click events for.
     */
    public UninstallFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment The {@link UninstallFragment} to handle click events for.
     *
     */
    public UninstallClickListener(final UninstallFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(final View view)
    {
        // Prepare context.
        final Context context = this.fragment.requireContext();

        // The running application.
        final Application application =
            (com.dalrimex.appmanager.Application) ServiceLocator.application;

        // Disable administrator privileges, if active.
        if (ActivityHelper.isAdminActive2(context))
        {
            // Remove active admin.
            final DevicePolicyManager devicePolicyManager =
                CommonUtils.getSystemService(context, DevicePolicyManager.class);
            final ComponentName componentName =
                new ComponentName(context, AdminReceiver.class);
            // Android will not uninstall a package while it is an active device administrator, so
            // the admin rights have to be removed before the delete request is sent.
            devicePolicyManager.removeActiveAdmin(componentName);
        }

        // Attempt to uninstall.
        final Intent intent = new Intent(Intent.ACTION_DELETE);
        // The data URI is package: followed by the package name, for example
        // package:com.example.app for a package named com.example.app. ACTION_DELETE reads the
        // target package from this URI.
        intent.setData(Uri.parse(TextHelper
                                     .startBuilder("package:")
                                     .append(application.getPackageName())
                                     .toString()));
        // The toast appears only when startActivitySafely returns false; otherwise the system
        // uninstall screen takes over.
        if (!ActivityHelper.startActivitySafely(context, intent))
        {
            // The application context is used for the toast, so the message does not depend on the
            // fragment's context.
            Toast.makeText(
                application,
                R.string.error_uninstalling_app_manager,
                Toast.LENGTH_SHORT)
                .show();
        }
    }
}
