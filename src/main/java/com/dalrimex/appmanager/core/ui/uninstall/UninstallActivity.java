/*
 * Shows the uninstall screen, an activity whose layout holds a toolbar, a fragment container and a
 * footer. onCreate checks for those views in a fixed order and stops at the first one missing. It
 * then installs the toolbar as the action bar and enables its up button, which onSupportNavigateUp
 * handles, and builds the title from two string resources.
 */
package com.dalrimex.appmanager.core.ui.uninstall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.helpers.BaseActivity;
import app.resources.ResourceUtils;
import app.ui.binding.AppBarBinding;

/**
 * A GUI component representing the request to uninstall a user application.
 */
public final class UninstallActivity extends BaseActivity
{
    @Override
    public boolean onSupportNavigateUp()
    {
        // When the base class does not handle up navigation, the activity finishes instead, and
        // the event is reported as handled either way.
        if (!super.onSupportNavigateUp()) {
            finish();
        }

        return true;
    }

    @Override
    public String getLogTag()
    {
        return "UninstallActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent; setContentView attaches the root to the window only after every
        // required view has been found.
        View view = layoutInflater.inflate(R.layout.activity_uninstall, null, false);

        FragmentContainerView contentFragment = view.findViewById(R.id.content_fragment);

        // Each required view is checked in turn, and the first one missing raises a
        // NullPointerException naming its resource ID before any content is set.
        if (contentFragment != null)
        {
            CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinator_layout);

            if (coordinatorLayout != null)
            {
                LinearLayout footer = view.findViewById(R.id.footer);

                if (footer != null)
                {
                    // The cast requires the layout's root to be a LinearLayout, otherwise a
                    // ClassCastException is thrown.
                    LinearLayout root = (LinearLayout)view;

                    View logo = view.findViewById(R.id.toolbar_layout);

                    if (logo != null)
                    {
                        AppBarBinding toolbar = AppBarBinding.bind(logo);

                        this.setContentView(root);

                        this.setupToolbar(toolbar.toolbar);
                        this.requireActionBar().setDisplayHomeAsUpEnabled(true);

                        Object[] args = new Object[2];
                        // args[i] is filled from keys[i], so both arrays must keep the same length
                        // and order: the uninstall label first, then the short app name.
                        int[] keys = new int[] { R.string.uninstall, R.string.app_name_short };

                        for (int i = 0; i < args.length; i++) {
                            args[i] = ResourceUtils.getString(this, keys[i]);
                        }

                        String format = ResourceUtils.getString(this, R.string.key_value);
                        // The title is the key_value pattern with those two strings substituted in
                        // order, using the shared ResourceUtils locale.
                        format = String.format(ResourceUtils.locale, format, args);

                        this.setTitle(format);
                        return;
                    }

                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar_layout)));
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer)));
            }

            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.coordinator_layout)));
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.content_fragment)));
    }
}
