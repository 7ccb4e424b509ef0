package ui.application.filter.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.filter.ApplicationFilterFragment;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;

import app.util2.CommonUtils;

/**
 * A {@link View.OnClickListener} used by {@link ApplicationFilterFragment} to listen for clicks
 * on the dialog buttons.
 */
public final class FilterDialogClickListener implements View.OnClickListener {

    /**
     * Parent fragment
     */
    @NonNull
    public ApplicationFilterFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Filter fragment
     */
    public FilterDialogClickListener(@NonNull final ApplicationFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when a view listened to is clicked.
     *
     * @param v Clicked view
     */
    @Override
    public void onClick(@NonNull final View v) {
        // Every id except the negative button, including the neutral one, builds a filter and
        // hands it back. The negative button only navigates back.
        final int id = v.getId();
        // Unless the negative button was pressed, pass the filter back to the previous entry
        if (id != R.id.button_negative) {
            // If the neutral button was pressed, reset to the default filter
            if (id == R.id.button_neutral) {
                // The reset happens first, so the filter built below is the default one.
                fragment.viewModel.applyFilter(ApplicationFilter.DEFAULT);
            }
            // The previous entry that is not a navigation graph; the topmost entry is this screen,
            // and graph entries are passed over so the result lands on a destination.
            final NavBackStackEntry previousBackStackEntry = fragment.getNavController().getPreviousBackStackEntry();
            // Get handle for result
            if (previousBackStackEntry == null) {
                // Throwing here means no result is stored and the navigation back below never
                // happens.
                throw new IllegalStateException("Previous back stack entry is null");
            }
            final SavedStateHandle resultStore = previousBackStackEntry.getSavedStateHandle();
            // Build the filter from the view model
            final ApplicationFilterViewModel viewModel = fragment.viewModel;
            final ApplicationFilter applicationFilter = new ApplicationFilter();
            // A null or blank name leaves the name filter unset rather than storing it.
            final String name = viewModel.nameFilter.getValue();
            if (!CommonUtils.isEmptyOrBlank(name)) {
                applicationFilter.setNameFilter(name);
            }
            final Boolean autoStart = viewModel.autoStartFilter.getValue();
            // A null switch value counts as off for both flags.
            applicationFilter.setAutoStartFilter(autoStart != null && autoStart);
            final Boolean favorite = viewModel.favoriteFilter.getValue();
            applicationFilter.setFavoriteFilter(favorite != null && favorite);
            // Icon, state and type are handed over as they are, including null.
            applicationFilter.setIconFilter(viewModel.iconFilter.getValue());
            applicationFilter.setStateFilter(viewModel.stateFilter.getValue());
            applicationFilter.setTypeFilter(viewModel.typeFilter.getValue());
            // Set the filter on the previous entry's result store
            resultStore.set("APPLICATION_FILTER", applicationFilter);
        }
        // Navigate back
        fragment.getNavController().popBackStack();
    }

}
