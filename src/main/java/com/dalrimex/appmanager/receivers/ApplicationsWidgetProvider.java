package com.dalrimex.appmanager.receivers;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import app.settings.ApplicationsWidgetSettings;
import app.widget.provider.ApplicationsWidgetBase;

public final class ApplicationsWidgetProvider extends ApplicationsWidgetBase<ApplicationsWidgetSettings>
{
   /* Locks */
   public final Object lock = new Object();
   /** Contains user settings for all application widgets. */
   public ApplicationsWidgetSettings settings;

   public ApplicationsWidgetProvider()
   {
   }

   /**
    * Public static method to get a list of widget identifiers for this class.
    *
    * @param context The Context in which this receiver is running.
    *
    * @return an array of AppWidget identifiers.
    */
   public static int[] getWidgetIds(final Context context)
   {
      final var appWidgetComponent = new ComponentName(context, ApplicationsWidgetProvider.class);
      // Ids of every placed instance of this provider. The array is empty when none are placed.
      return AppWidgetManager.getInstance(context).getAppWidgetIds(appWidgetComponent);
   }

   public ApplicationsWidgetSettings getSettings(final Context context)
   {
      // Settings are created once per provider instance, on the first call. Later calls return the
      // same object and ignore the context.
      synchronized(lock)
      {
         if(settings == null)
         {
            settings = new ApplicationsWidgetSettings(context);
         }
      }
      return settings;
   }

   // BaseWidgetProvider
   @Override
   public String getLogTag()
   {
      return "ApplicationsWidgetProvider";
   }
}
