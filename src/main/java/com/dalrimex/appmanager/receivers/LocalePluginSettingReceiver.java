/*
 * Handles settings fired by the Locale plug-in host and turns application operations into a
 * request to ComponentOperationService. Bundles are checked twice. The SDK calls isBundleValid
 * first, and firePluginSetting checks again before converting. Only application bundles whose
 * action is PluginAction.Application go any further. Uninstall operations and empty package lists
 * are dropped. The remaining operation and package names are sent as intent extras under a fixed
 * action.
 */
package com.dalrimex.appmanager.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.ui.plugins.PluginAction;

import app.ui.helpers.ActivityHelper;
import app.ui.plugins.base.PluginBundle;
import app.ui.plugins.base.application.ApplicationPluginBundle;
import app.logging.Logger;
import com.twofortyfouram.locale.sdk.client.receiver.AbstractPluginSettingReceiver;

import java.util.ArrayList;

/**
 * Broadcast receiver which intercepts Locale settings changed events and
 * processes the changes.
 */
public final class LocalePluginSettingReceiver extends AbstractPluginSettingReceiver
{
   /**
    * Public constructor
    */
   public LocalePluginSettingReceiver(){}

   @Override
   public boolean isBundleValid(final Bundle bundle)
   {
      return PluginBundle.isValidBundle(bundle);
   }

   @Override
   public boolean isAsync()
   {
      // Returning false makes the SDK run firePluginSetting synchronously inside onReceive, so the
      // work here must stay short and only hands off to a service.
      return false;
   }

   @Override
   public void firePluginSetting(final Context context, final Bundle bundle)
   {
      if(PluginBundle.isValidBundle(bundle) == false)
      {
         Logger.log(Log.WARN, "LocalePluginSettingReceiver", "Invalid bundle!", null);
         return;
      }
      final var pluginBundle = PluginBundle.fromBundle(bundle);
      // fromBundle can yield other plugin kinds, and the cast to ApplicationPluginBundle below is
      // only valid once this check has passed.
      if(PluginBundle.isApplication(pluginBundle) == false)
      {
         Logger.log(Log.WARN, "LocalePluginSettingReceiver", "Invalid bundle!", null);
         return;
      }
      final var action = pluginBundle.action;
      if(PluginAction.Application.equals(action))
      {
         final var applicationPluginBundle = (ApplicationPluginBundle)pluginBundle;
         final var operation = applicationPluginBundle.operation;
         // An uninstall request from a plug-in returns before any service intent is built.
         if(Operation.Uninstall.equals(operation))
         {
            /* Uninstall operations are ignored. */
            return;
         }
         final ArrayList<String> packageNames = applicationPluginBundle.packageNames;
         // A list with zero entries returns early, so the service is never started with nothing to
         // process.
         if(ActivityHelper.sizeOf(packageNames) <= 0)
         {
            /* Nothing to process. */
            return;
         }
         final Intent intent = new Intent(context, ComponentOperationService.class);
         intent.setAction("com.dalrimex.appmanager.action.PROCESS_PACKAGE_OPERATIONS");
         // The operation enum is stored as an int extra through ActivityHelper. The service must
         // read it back under the same key.
         ActivityHelper.putIntEnumExtra(intent, "com.dalrimex.appmanager.extra.OPERATION", operation);
         if(packageNames != null)
         {
            intent.putStringArrayListExtra("com.dalrimex.appmanager.extra.PACKAGES", packageNames);
         }
         // The application context is used because the receiver's context is only valid during the
         // broadcast.
         final var appContext = context.getApplicationContext();
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
         {
            // From Android O on, apps may not start background services from the background, so
            // startForegroundService is used. The service must then call startForeground promptly.
            appContext.startForegroundService(intent);
         }
         else
         {
            appContext.startService(intent);
         }
      }
      else
      {
         // Bundles with any action other than Application are logged and ignored.
         Logger.log(Log.WARN, "LocalePluginSettingReceiver", "Invalid action!", null);
      }
   }
}
