package ui.application.filter.fragment;

import androidx.annotation.Nullable;

import b.p.a0;
import b.p.r;

import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationIcon;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationState;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationType;

/**
 * Stores the filter values shown by the application filter screen.
 */
public final class ApplicationFilterViewModel extends a0 {

    /**
     * Auto-start filter
     */
    public final r<Boolean> autoStartFilter = new r<>();

    /**
     * Favorite filter
     */
    public final r<Boolean> favoriteFilter = new r<>();

    /**
     * {@link ApplicationIcon} filter
     */
    public final r<ApplicationIcon> iconFilter = new r<>();

    /**
     * Name filter
     */
    public final r<String> nameFilter = new r<>();

    /**
     * {@link ApplicationState} filter
     */
    public final r<ApplicationState> stateFilter = new r<>();

    /**
     * {@link ApplicationType} filter
     */
    public final r<ApplicationType> typeFilter = new r<>();

    /**
     * Constructor
     */
    public ApplicationFilterViewModel() {
    }

    /**
     * Takes in a filter and updates the live data fields from it.
     * If the filter is null, then the default filter is applied instead.
     *
     * @param filter Application search filter
     */
    public void applyFilter(@Nullable final ApplicationFilter filter) {
        // If the filter is null, then reset to default
        final ApplicationFilter applicationFilter = (filter == null) ? ApplicationFilter.DEFAULT : filter;
        // Apply search terms
        autoStartFilter.k(applicationFilter.getAutoStartFilter());
        // A null filter has already been replaced by ApplicationFilter.DEFAULT, so every call sets
        // all six fields. They are set one at a time in this order, not as a single change.
        favoriteFilter.k(applicationFilter.getFavoriteFilter());
        iconFilter.k(applicationFilter.getIconFilter());
        nameFilter.k(applicationFilter.getNameFilter());
        stateFilter.k(applicationFilter.getStateFilter());
        // Type is set last. Until this line has run, some fields still hold values from the
        // previous filter.
        typeFilter.k(applicationFilter.getTypeFilter());
    }
}
