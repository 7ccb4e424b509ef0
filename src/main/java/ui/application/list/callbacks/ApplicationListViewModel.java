/*
 * Holds the full loaded application list and the current filter, and publishes the filtered result
 * through applicationsData. Observers replace applications under the lock and then call
 * applyFilter; the filter is read from and written to the ApplicationSettings preferences as JSON
 * under the key application_list_filter, and its name part is mirrored into filterText for the
 * search field.
 */
package ui.application.list.callbacks;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;
import com.dalrimex.settings.Settings;

import app.ui.actions.AppListFragment;
import app.model.entry.ApplicationEntry;
import app.ui.helpers.ServiceLocator;
import app.settings.ApplicationSettings;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class ApplicationListViewModel extends AppListFragment.BaseApplicationListViewModel
{
    /**
     * Post all of the application entries after filter is applied.
     */
    public final MutableLiveData<ArrayList<ApplicationEntry>> applicationsData = new MutableLiveData<>();

    /**
     * The text filter value.
     */
    public final MutableLiveData<String> filterText = new MutableLiveData<>();

    /**
     * List of all loaded applications.
     */
    public ArrayList<ApplicationEntry> applications = new ArrayList<>();

    /**
     * Lock guarding {@link #applications}.
     */
    public final Object lock = new Object();

    @Override
    public void applyFilter() {
        ApplicationFilter f = filter;
        ArrayList<ApplicationEntry> result = new ArrayList<>();

        // Apply the filter
        synchronized (lock) {
            for (ApplicationEntry entry : applications) {
                if (f.isMatch(entry)) {
                    result.add(entry);
                }
            }
        }

        // LiveData.setValue must run on the main thread, so applyFilter has to be called from it.
        applicationsData.setValue(result);
    }

    @Override
    public final ApplicationFilter loadFilter() {
        return ServiceLocator.getProvider(ApplicationSettings.class).getFilter();
    }

    @Override
    public void setNameFilter(ApplicationFilter filter) {
        filterText.setValue(filter.getNameFilter());
    }

    @Override
    public void saveFilter() {
        Settings settings = ServiceLocator.getProvider(ApplicationSettings.class);
        ApplicationFilter filter = this.filter;
        Objects.requireNonNull(settings);

        // A null filter removes the stored key rather than writing an empty value.
        if (filter == null) {
            SharedPreferences.Editor e = settings.prefs.edit();
            e.remove("application_list_filter");

            settings.commitEditor(e, false);
        } else {
            String value = CommonUtils.buildMoshi().adapter(ApplicationFilter.class).toJson(filter);
            SharedPreferences.Editor e = settings.prefs.edit();

            e.putString("application_list_filter", value);
            settings.commitEditor(e, false);
        }
    }
}
