/*
 * Base activity for settings screens that puts every page behind the app's authentication screen.
 * Authentication state is static and lives in BaseAuthActivity, so it is shared by all pages.
 * onCreate marks the user as authenticated when authentication is turned off. onResume launches
 * the authentication contract whenever the state is unset or expired. Pressing back on the root of
 * the task clears the state, so the next visit asks again.
 */
package com.dalrimex.appmanager.preference;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.authentication.AuthenticationActivity;
import com.dalrimex.appmanager.ui.authentication.AuthenticationMode;

import app.lazy.LazyValue;
import app.ui.activity.BaseAuthActivity;
import app.preference.callbacks.ActivitySupplier;
import app.preference.callbacks.ToggleConsumer;
import app.ui.main.listeners.AuthenticationContract;

/**
 * Base class for preference pages.
 */
public abstract class PreferenceActivity extends com.dalrimex.preference.PreferenceActivity
{
   /* Constants */
   public static final int NONE = 0;

   /* Fields */
   @SuppressWarnings("unused")
   @BindView(R.id.toolbar)
   public Toolbar _toolbar;
   /** Authentication launcher callback. */
   public final ActivityResultLauncher<AuthenticationMode> authenticationLauncher = registerForActivityResult(new AuthenticationContract(), new ToggleConsumer(this));
   /**
    * Registered in a field initializer because an activity-result launcher must be registered
    * before the activity reaches STARTED. The result is passed to a ToggleConsumer bound to this
    * activity.
    */
   public final LazyValue helper = new LazyValue<>(new ActivitySupplier(this));

   public PreferenceActivity()
   {
   }

   // BaseToolbarActivity
   @Override
   public Toolbar getToolbar()
   {
      return _toolbar;
   }

   @Override
   public int getLayoutResId()
   {
      return R.layout.activity_settings;
   }

   @Override
   public int getContentResId()
   {
      return R.id.primary_content;
   }

   // Activity
   @Override
   public void onBackPressed()
   {
      // Only leaving the last activity of the task resets authentication. Going back from a nested
      // settings page keeps the user signed in.
      if(isTaskRoot())
      {
         /* Reset authentication. */
         BaseAuthActivity.setAuthenticated(false);
      }
      getOnBackPressedDispatcher().onBackPressed();
   }

   // AppCompatActivity
   @Override
   public void onCreate(final Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // An already authenticated state is left alone. Otherwise the state becomes true when the
      // authentication feature is disabled and stays false when it is enabled, which makes
      // onResume prompt.
      if(BaseAuthActivity.isAuthenticated() == false)
      {
         /* Disable authentication if auth mode isn't enabled. */
         BaseAuthActivity.setAuthenticated(!AuthenticationActivity.isEnabled());
      }
   }

   @Override
   public void onResume()
   {
      /* Authenticate user if not authenticated or authentication expired. */
      final boolean authenticationRequired = BaseAuthActivity.isAuthenticationExpired() || BaseAuthActivity.isAuthenticated() == false;
      // The check is computed before super.onResume, so it reflects the state as it stood on
      // entering the screen.
      super.onResume();
      if(authenticationRequired)
      {
         /* Launch auth activity. */
         authenticationLauncher.launch(AuthenticationMode.Authenticate, null);
      }
   }
}
