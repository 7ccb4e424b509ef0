/*
 * Device administrator receiver that supplies the warning shown to the user when they ask to turn
 * off the app's admin rights.
 */
package com.dalrimex.appmanager.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;

/**
 * Device administrator receiver for the application.
 */
public class AdminReceiver extends DeviceAdminReceiver
{
   /**
    * Public constructor
    */
   public AdminReceiver(){}

   // DeviceAdminReceiver
   @Override
   public CharSequence onDisableRequested(final Context context, final Intent intent)
   {
      // The returned text is shown in the system's confirmation prompt before admin rights are
      // removed.
      return ResourceUtils.getString(context, R.string.admin_receiver_uninstall);
   }
}
