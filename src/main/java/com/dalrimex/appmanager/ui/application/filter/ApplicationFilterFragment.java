/*
 * Edits a filter held in a fragment-scoped ApplicationFilterViewModel with one LiveData per field.
 * On a fresh start the filter from the arguments is loaded into the view model; when state is
 * restored, the arguments are not read again. Each LiveData drives its text or check box through
 * its own observer, and clicks and check changes go to listener classes given this fragment. A
 * single FilterDialogClickListener serves the positive, negative and neutral buttons.
 */
package com.dalrimex.appmanager.ui.application.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.activity.BaseFragment;
import ui.application.filter.fragment.ApplicationFilterViewModel;
import ui.application.filter.fragment.AutoStartCheckListener;
import ui.application.filter.fragment.AutoStartToggleObserver;
import ui.application.filter.fragment.FavoriteCheckListener;
import ui.application.filter.fragment.FavoriteToggleObserver;
import ui.application.filter.fragment.FilterDialogClickListener;
import ui.application.filter.fragment.FilterFragmentArgs;
import ui.application.filter.fragment.IconFilterClickListener;
import ui.application.filter.fragment.IconLabelObserver;
import ui.application.filter.fragment.NameFilterObserver;
import ui.application.filter.fragment.StateFilterClickListener;
import ui.application.filter.fragment.StateLabelObserver;
import ui.application.filter.fragment.TypeFilterClickListener;
import ui.application.filter.fragment.TypeLabelObserver;

/**
 * Edits the application list filter; Apply and Reset hand the result back to the list through
 * FilterDialogClickListener.
 */
public final class ApplicationFilterFragment extends BaseFragment {

    /**
     * Looks up the four label texts and two check boxes of one inflated view.
     */
    public static final class Views {
        public final TextView nameText, stateText, typeText, iconText;
        public final CheckBox autoStartSwitch, favoriteSwitch;

        public Views(final View root) {
            nameText = root.findViewById(R.id.text_view_name);
            stateText = root.findViewById(R.id.text_view_state);
            typeText = root.findViewById(R.id.text_view_type);
            iconText = root.findViewById(R.id.text_view_icon);
            autoStartSwitch = root.findViewById(R.id.check_box_auto_start);
            favoriteSwitch = root.findViewById(R.id.check_box_favorite);
        }
    }

    public Views binding;

    public ApplicationFilterViewModel viewModel;

    @Override
    public String getLogTag() {
        return "ApplicationFilterFragment";
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_application_filter, container, false);
        binding = new Views(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, not the activity, so each filter editor gets its own values.
        viewModel = new ViewModelProvider(this).get(ApplicationFilterViewModel.class);
        // Applying the arguments only on a fresh start keeps a restore from overwriting the values
        // the view model already holds with the original filter.
        if (savedInstanceState == null) {
            final FilterFragmentArgs args = new FilterFragmentArgs();
            // The serialized filter is put into a FilterFragmentArgs map so getApplicationFilter
            // can return it.
            args.arguments.put("application_filter", requireArguments().getSerializable("application_filter"));
            viewModel.applyFilter(args.getApplicationFilter());
        }

        // All six observers are tied to the view lifecycle and are dropped when the view is
        // destroyed.
        viewModel.nameFilter.observe(getViewLifecycleOwner(), new NameFilterObserver(this));
        viewModel.stateFilter.observe(getViewLifecycleOwner(), new StateLabelObserver(this));
        viewModel.typeFilter.observe(getViewLifecycleOwner(), new TypeLabelObserver(this));
        viewModel.iconFilter.observe(getViewLifecycleOwner(), new IconLabelObserver(this));
        viewModel.autoStartFilter.observe(getViewLifecycleOwner(), new AutoStartToggleObserver(this));
        viewModel.favoriteFilter.observe(getViewLifecycleOwner(), new FavoriteToggleObserver(this));

        // Each label and check box gets its own listener holding this fragment.
        binding.stateText.setOnClickListener(new StateFilterClickListener(this));
        binding.typeText.setOnClickListener(new TypeFilterClickListener(this));
        binding.iconText.setOnClickListener(new IconFilterClickListener(this));
        binding.autoStartSwitch.setOnCheckedChangeListener(new AutoStartCheckListener(this));
        binding.favoriteSwitch.setOnCheckedChangeListener(new FavoriteCheckListener(this));

        // One instance serves all three buttons, so the listener must tell them apart itself.
        final FilterDialogClickListener buttons = new FilterDialogClickListener(this);
        view.findViewById(R.id.button_positive).setOnClickListener(buttons);
        view.findViewById(R.id.button_negative).setOnClickListener(buttons);
        view.findViewById(R.id.button_neutral).setOnClickListener(buttons);
    }
}
