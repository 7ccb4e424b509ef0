/*
 * Shared base for the app's preference fragments. It stores all values in one named
 * SharedPreferences file and resolves resources through the application instance. Messages go to a
 * Snackbar when the fragment has a view, and to a Toast otherwise. Settings objects come from the
 * ServiceLocator by class.
 */
package com.dalrimex.appmanager.preference;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.google.android.material.snackbar.Snackbar;

import app.preference.dialog.BasePreferenceFragment;
import app.ui.activity.BaseApplication;
import app.ui.helpers.ServiceLocator;
import app.core.settings.BaseSettings;
import app.resources.ResourceUtils;

/**
 * Base class for all {@link PreferenceScreen} fragments.
 */
public abstract class PreferenceFragment extends BasePreferenceFragment
{
   // PreferenceFragment
   @Override
   public String getSharedPreferencesName()
   {
      return "com.dalrimex.appmanager.settings";
   }

   // BasePreferenceFragment
   @Override
   public final Context getApplicationContext()
   {
      // The application singleton is used, so this context stays valid even when the fragment is
      // detached.
      return BaseApplication.instance;
   }

   @Override
   public abstract String getLogTag();

   public void showSnackbar(final int messageRes, final int duration)
   {
      final var contextSafe = getApplicationContext();
      final var message = ResourceUtils.getString(contextSafe, messageRes);
      showSnackbar(message, duration);
   }

   public void showSnackbar(final CharSequence message, final int duration)
   {
      final var view = getView();
      // getView is null before onCreateView or after the view is destroyed. A Toast has no view to
      // anchor to, so it stands in then.
      if(view != null)
      {
         Snackbar.make(view, message, duration).show();
      }
      else
      {
         // Only Snackbar.LENGTH_SHORT maps to a short Toast. LENGTH_LONG and LENGTH_INDEFINITE
         // both become LENGTH_LONG, since a Toast cannot stay up indefinitely.
         Toast.makeText(getApplicationContext(), message, Snackbar.LENGTH_SHORT == duration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
      }
   }

   public final Preference createDividerPreference(final PreferenceScreen preferenceScreen)
   {
      final var preference = new Preference(preferenceScreen.getContext());
      // A plain Preference with only a divider layout, used as a visual separator row.
      preference.setLayoutResource(R.layout.preference_divider);
      return preference;
   }

   public static <S extends BaseSettings> S getSettings(final Class<S> clazz)
   {
      return ServiceLocator.getProvider(clazz);
   }
}
