/*
 * Binds the views of the PreferenceActivity settings layout for ButterKnife, filling the
 * activity's _toolbar from the inflated source view.
 */
package com.dalrimex.appmanager.preference;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dalrimex.appmanager.samsung_20201030.R;

public class PreferenceActivity_ViewBinding implements Unbinder
{
   public PreferenceActivity_ViewBinding(final PreferenceActivity target, final View source)
   {
      final CoordinatorLayout coordinatorLayout = Utils.castView(source.findViewById(R.id.coordinator_layout), R.id.coordinator_layout, "field '_coordinatorLayout'", CoordinatorLayout.class);
      // castView checks the found view against the Toolbar type, and the field text names it in
      // any failure message.
      target._toolbar = Utils.castView(source.findViewById(R.id.toolbar), R.id.toolbar, "field '_toolbar'", Toolbar.class);
   }

   // Unbinder
   @Override
   public void unbind()
   {
   }
}
