/*
 * Supplies the body of the uninstall screen: an options menu with a feedback entry, and a button
 * bar whose negative and positive buttons get cancel and confirm listeners. onCreate must enable
 * the options menu before the framework calls onCreateOptionsMenu and onOptionsItemSelected.
 * onCreateView checks the three required views and fails with a NullPointerException naming the
 * first one missing.
 */
package com.dalrimex.appmanager.core.ui.uninstall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ButtonBarLayout;

import com.dalrimex.appmanager.core.ui.feedback.FeedbackActivity;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.helpers.CoreFragment;
import ui.uninstall.UninstallCancelListener;
import ui.uninstall.UninstallClickListener;

/**
 * A GUI component housing the state of whether to uninstall a user application.
 */
public final class UninstallFragment extends CoreFragment
{
    @Override
    public String getLogTag()
    {
        return "UninstallFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's menu is never inflated, and the feedback item never
        // reaches onOptionsItemSelected.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.fragment_uninstall_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_uninstall, container, false);

        ButtonBarLayout buttonBarLayout = view.findViewById(R.id.button_bar_layout);

        // The bar, then the negative button, then the positive button are checked; listeners are
        // set only when all three exist.
        if (buttonBarLayout != null)
        {
            Button negativeButton = view.findViewById(R.id.button_negative);

            if (negativeButton != null)
            {
                Button positiveButton = view.findViewById(R.id.button_positive);

                if (positiveButton != null)
                {
                    // The cast requires the layout's root to be a LinearLayout.
                    LinearLayout linearLayout = (LinearLayout)view;

                    negativeButton.setOnClickListener(new UninstallCancelListener(this));
                    positiveButton.setOnClickListener(new UninstallClickListener(this));

                    return linearLayout;
                }

                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button_positive)));
            }

            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button_negative)));
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button_bar_layout)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the feedback item is handled here: it opens FeedbackActivity and consumes the
        // event, while every other item falls through to the base class.
        if (R.id.menu_feedback == item.getItemId())
        {
            Intent intent = new Intent(this.requireContext(), FeedbackActivity.class);

            this.startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
