package com.dalrimex.appmanager.preference;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import app.settings.IndexedSettings;

/**
 * Base class for all {@link PreferenceScreen} fragments specific to a
 * widget provider.
 */
public abstract class WidgetPreferenceFragment<T extends IndexedSettings> extends PreferenceFragment
{
   /* Fields */
   /** Widget identifier. */
   private int _widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

   public WidgetPreferenceFragment()
   {
      // Until onCreatePreferences runs, the id stays INVALID_APPWIDGET_ID.
      _widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
   }

   /**
    * Generates the setting key name based on the {@link #getWidgetId()}
    *
    * @param keyName Setting key name
    *
    * @return The unique setting key name
    */
   public String getKey(final String keyName)
   {
      // Makes keys unique per widget. Calling it before onCreatePreferences uses
      // INVALID_APPWIDGET_ID.
      return IndexedSettings.keyFor(keyName, getWidgetId());
   }

   @Override
   public abstract String getLogTag();

   @Override
   public abstract String getSharedPreferencesName();

   /**
    * @return Widget identifier
    */
   public int getWidgetId()
   {
      return _widgetId;
   }

   /**
    * @return Contains the settings specific to the target widget
    */
   public abstract T getWidgetSettings();

   @Override
   public boolean logSettingChangedEvent()
   {
      // Setting changes on widget pages are never logged.
      return false;
   }

   // PreferenceFragment
   @Override
   public void setPreferencesFromResource(final int preferencesResId, final String rootKey)
   {
      // Always throws, so subclasses must add their preferences in code.
      throw new UnsupportedOperationException("Create preferences programmatically.");
   }

   // Fragment
   @Override
   public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey)
   {
      final var arguments = getArguments();
      // Missing arguments or a missing widget id throw before super runs, so no preferences are
      // built for an unknown widget.
      if(arguments == null)
      {
         throw new IllegalStateException("Unable to retrieve widget id");
      }
      _widgetId = arguments.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
      if(_widgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
      {
         throw new IllegalStateException("Unable to retrieve widget id");
      }
      super.onCreatePreferences(savedInstanceState, rootKey);
   }
}
