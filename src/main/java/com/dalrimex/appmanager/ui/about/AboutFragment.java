/*
 * Inflates the about layout and wires its clicks: the version view gets a
 * DevelopmentOptionsClickListener built with this fragment, and the five buttons share this
 * fragment as their listener. onClick starts the feedback activity for one button and navigates to
 * a nav graph destination for the others. tapCount and resetTask are public fields created with
 * the fragment, and onDestroyView removes resetTask from the version view's queue.
 */
package com.dalrimex.appmanager.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.dalrimex.appmanager.core.ui.feedback.FeedbackActivity;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.activity.BaseFragment;
import app.ui.main.listeners.about.DevelopmentOptionsClickListener;
import app.ui.main.listeners.about.ResetTapCountTask;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The about screen: version (seven taps on it unlock the development options), licences, system
 * information, help, privacy policy and feedback.
 */
public final class AboutFragment extends BaseFragment implements View.OnClickListener {
    public Binding binding;
    public View tapView;
    public final ResetTapCountTask resetTask = new ResetTapCountTask(this);
    /**
     * Starts at zero and, being atomic, can be updated without extra locking.
     */
    public final AtomicInteger tapCount = new AtomicInteger();

    @Override
    public String getLogTag() {
        return "AboutFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_about, container, false);
        binding = new Binding(root);
        tapView = root.findViewById(R.id.version_view);
        tapView.setOnClickListener(new DevelopmentOptionsClickListener(this));
        // onClick tells these buttons apart by view id, so each id listed here needs a branch
        // there.
        for (int id : new int[] {R.id.button_licenses, R.id.button_system_information, R.id.button_help,
                R.id.button_privacy_policy, R.id.button_feedback}) {
            root.findViewById(id).setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // Removes a reset posted on the version view so it cannot run after the view is destroyed.
        tapView.removeCallbacks(resetTask);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.button_feedback) {
            startActivity(new Intent(requireContext(), FeedbackActivity.class));
        } else {
            // Any id other than licences, system information or help lands on the privacy policy,
            // so a new button added to the loop above would navigate there until it gets its own
            // branch.
            NavHostFragment.findNavController(this).navigate(id == R.id.button_licenses ? R.id.license_details
                    : id == R.id.button_system_information ? R.id.system_information
                    : id == R.id.button_help ? R.id.help : R.id.privacy_policy);
        }
    }

    /** Views of fragment_about. */
    public static final class Binding {
        public final Content content;

        public Binding(View root) {
            content = new Content(root.findViewById(R.id.content_layout));
        }
    }

    /** The scrolling content of fragment_about. */
    public static final class Content {
        public final View root;

        public Content(View root) {
            this.root = root;
        }
    }
}
