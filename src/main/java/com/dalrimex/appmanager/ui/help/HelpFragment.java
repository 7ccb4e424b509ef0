/*
 * Shows a help screen that lists the packages the application repository ignores. onCreateView
 * inflates the layout and checks that its required views exist. onViewCreated sets up the toolbar
 * and fills a text view with the package names in sorted order, and onStart links the action bar
 * to navigation each time the fragment starts.
 */
package com.dalrimex.appmanager.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.navigation.NavController;

import androidx.navigation.ui.NavigationUI;
import androidx.navigation.ui.AppBarConfiguration;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.repository.ApplicationRepository;
import app.ui.activity.BaseFragment;
import app.ui.activity.binding.DetailViews;
import app.ui.base.BaseNavActivity;
import app.ui.binding.AppBarBinding;
import app.ui.binding.DualLayoutBinding;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Displays help information, including the excluded applications.
 */
@SuppressWarnings("NullableProblems")
public final class HelpFragment extends BaseFragment {

    /**
     * Set by onCreateView; onViewCreated relies on it being non-null.
     */
    public DetailViews binding;

    @Override
    public String getLogTag() {
        return "HelpFragment";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_help, container, false);
        // missingId follows the next required view, so when the layout is missing one, the thrown
        // message names it.
        int missingId = R.id.coordinator_layout;
        final CoordinatorLayout coordinatorLayout = view.findViewById(R.id.coordinator_layout);
        if (coordinatorLayout != null) {
            missingId = R.id.footer_layout;
            final View footerView = view.findViewById(R.id.footer_layout);
            if (footerView != null) {
                final LinearLayout footerLayout = (LinearLayout) footerView;
                final DualLayoutBinding footer = new DualLayoutBinding(footerLayout, footerLayout);
                // The inflated root is the ConstraintLayout, and it fills two slots of the
                // binding.
                final ConstraintLayout rootLayout = (ConstraintLayout) view;
                final TextView excludedView = view.findViewById(R.id.text_view_excluded_applications);
                if (excludedView != null) {
                    final View toolbarView = view.findViewById(R.id.toolbar_layout);
                    if (toolbarView != null) {
                        final AppBarBinding appBar = AppBarBinding.bind(toolbarView);
                        binding = new DetailViews(rootLayout, coordinatorLayout, footer, rootLayout, excludedView, appBar);
                        return rootLayout;
                    }
                    missingId = R.id.toolbar_layout;
                } else {
                    missingId = R.id.text_view_excluded_applications;
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen links the action bar to
        // navigation again.
        final BaseNavActivity activity = getNavActivity();
        final NavController navController = getNavController();
        final AppBarConfiguration appBarConfig = getAppBarConfiguration();
        NavigationUI.setupActionBarWithNavController(activity, navController, appBarConfig);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar(binding.contentView.toolbar);

        // Sort alphabetically
        ArrayList<String> packages = new ArrayList<>(ApplicationRepository.ignoredPackages);
        Collections.sort(packages);

        // Build a bulleted list, one package per line
        StringBuilder builder = new StringBuilder();
        for (String pkg : packages) {
            // Each package becomes a tab, a dash, its name and a newline; for example, com.a and
            // com.b give two bulleted lines. An empty set leaves the text blank.
            builder.append("\t- ").append(pkg).append("\n");
        }
        binding.titleView.setText(builder);
    }
}
