package ui.application.filter.fragment;

import androidx.annotation.Nullable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationIcon;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationState;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationType;

/**
 * Stores the filter values shown by the application filter screen.
 */
public final class ApplicationFilterViewModel extends ViewModel {

    /**
     * Auto-start filter
     */
    public final MutableLiveData<Boolean> autoStartFilter = new MutableLiveData<>();

    /**
     * Favorite filter
     */
    public final MutableLiveData<Boolean> favoriteFilter = new MutableLiveData<>();

    /**
     * {@link ApplicationIcon} filter
     */
    public final MutableLiveData<ApplicationIcon> iconFilter = new MutableLiveData<>();

    /**
     * Name filter
     */
    public final MutableLiveData<String> nameFilter = new MutableLiveData<>();

    /**
     * {@link ApplicationState} filter
     */
    public final MutableLiveData<ApplicationState> stateFilter = new MutableLiveData<>();

    /**
     * {@link ApplicationType} filter
     */
    public final MutableLiveData<ApplicationType> typeFilter = new MutableLiveData<>();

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
        autoStartFilter.setValue(applicationFilter.getAutoStartFilter());
        // A null filter has already been replaced by ApplicationFilter.DEFAULT, so every call sets
        // all six fields. They are set one at a time in this order, not as a single change.
        favoriteFilter.setValue(applicationFilter.getFavoriteFilter());
        iconFilter.setValue(applicationFilter.getIconFilter());
        nameFilter.setValue(applicationFilter.getNameFilter());
        stateFilter.setValue(applicationFilter.getStateFilter());
        // Type is set last. Until this line has run, some fields still hold values from the
        // previous filter.
        typeFilter.setValue(applicationFilter.getTypeFilter());
    }
}
