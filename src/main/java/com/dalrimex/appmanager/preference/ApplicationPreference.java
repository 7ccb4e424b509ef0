/*
 * Shows one installed application as a preference row, with its icon, label and package name. The
 * entry constructor takes all three from an ApplicationEntry. The package-only constructor leaves
 * label and icon null, so bindApplication falls back to the launcher icon and a "missing
 * application" title. When a row is bound, a tap on the optional widget view is routed through
 * PreferenceClickListener, which is built with this preference and so can reach
 * _widgetClickListener.
 */
package com.dalrimex.appmanager.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.model.entry.ApplicationEntry;
import app.preference.dialog.OnPreferenceWidgetClickListener;
import app.preference.dialog.WidgetClickable;
import app.util2.CommonUtils;
import app.preference.callbacks.PreferenceClickListener;

public final class ApplicationPreference extends Preference implements WidgetClickable
{
   /* Fields */
   public OnPreferenceWidgetClickListener _widgetClickListener;

   public ApplicationPreference(final Context context, final ApplicationEntry entry)
   {
      super(context, null);
      // The icon is loaded through the caller's PackageManager at construction time, not when the
      // row is bound.
      bindApplication(entry.label, entry.info.packageName, entry.loadIcon(context.getPackageManager()));
   }

   public ApplicationPreference(final Context context, final String packageName)
   {
      super(context, null);
      bindApplication(null, packageName, null);
   }

   // WidgetClickable
   @Override
   public void setWidgetClickListener(final OnPreferenceWidgetClickListener listener)
   {
      _widgetClickListener = listener;
   }

   // Preference
   @Override
   public void onBindViewHolder(final PreferenceViewHolder holder)
   {
      /* Attach click listener if possible. */
      final var preferenceView = holder.findViewById(R.id.preference_widget);
      // The widget view is looked up in the bound layout and may be absent, so the click hook is
      // only attached when it exists.
      if(preferenceView != null)
      {
         /* Delegate click event to implementer. */
         preferenceView.setOnClickListener(new PreferenceClickListener(this));
      }
      super.onBindViewHolder(holder);
   }

   /**
    * Sets the application details for this preference.
    *
    * @param label Application label
    * @param packageName Application package name
    * @param icon Application icon
    */
   public final void bindApplication(final String label, final String packageName, final Drawable icon)
   {
      // The layout is set on every call, so a preference rebound with new details keeps the
      // application-entry layout.
      setLayoutResource(R.layout.preference_application_entry);
      if(icon == null)
      {
         setIcon(R.mipmap.ic_launcher);
      }
      else
      {
         setIcon(icon);
      }
      if(CommonUtils.isEmptyOrBlank(label))
      {
         setTitle(R.string.missing_application);
      }
      else
      {
         setTitle(label);
      }
      // The package name is always shown as the summary, even when the title falls back to the
      // missing-application text.
      setSummary(packageName);
   }
}
