/*
 * Holds the data behind the select-applications dialog: a full copy of ApplicationWatcher's sorted
 * entries, the current name query, and the filtered matches the dialog observes. setApps replaces
 * the full list and calls applyFilter, which rebuilds matchedApps from it. Both read or write
 * allApps under lock. Each package change reloads the watcher's entries through setApps.
 */
package app.ui.selectapps;

import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.components.models.PackageChange;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;

import app.dialogs.DialogViewModel;
import app.livedata.SingleLiveEvent;
import app.model.entry.ApplicationEntry;
import app.resources.ResourceUtils;
import app.ui.activity.BaseApplication;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public final class SelectApplicationsViewModel extends DialogViewModel implements ApplicationWatcher.PackageChangeListener {
    public final MutableLiveData<ArrayList<ApplicationEntry>> matchedApps = new MutableLiveData<>();
    public final SingleLiveEvent<ArrayList<ApplicationEntry>> selection = new SingleLiveEvent<>();
    /**
     * Starts as an empty string, so the first applyFilter applies no name rule.
     */
    public MutableLiveData<String> nameQuery = new MutableLiveData<>("");

    public ArrayList<ApplicationEntry> allApps = new ArrayList<>();
    /**
     * Guards reading and replacing allApps between setApps and applyFilter.
     */
    public final Object lock = new Object();
    /** Package names shown selected once they are in the list; each is selected once, then dropped. */
    public final HashSet<String> preselected = new HashSet<>();

    public SelectApplicationsViewModel() {
        final BaseApplication context = BaseApplication.instance;

        style = 12;
        positiveButtonText = ResourceUtils.getString(context, R.string.ok);
        neutralButtonText = ResourceUtils.getString(context, R.string.cancel);

        // Loading here gives matchedApps a value before the dialog starts observing it.
        setApps(ApplicationWatcher.getInstance().sortedEntries);
    }

    public final void applyFilter() {
        final ApplicationFilter filter = new ApplicationFilter();

        final String nameFilter = nameQuery.getValue();
        // A blank query sets no name filter, so it filters exactly like an empty one.
        if (!CommonUtils.isEmptyOrBlank(nameFilter))
            filter.setNameFilter(nameFilter);

        final ArrayList<ApplicationEntry> newMatches = new ArrayList<>();
        synchronized (lock) {
            for (final ApplicationEntry entry : allApps) {
                if (filter.isMatch(entry))
                    newMatches.add(entry);
            }
        }

        // setValue is LiveData's main-thread setter, so applyFilter, and with it setApps and
        // onPackageChanged, are expected to run on the main thread.
        matchedApps.setValue(newMatches);
    }

    public void setApps(final Collection<ApplicationEntry> applications) {
        synchronized (lock) {
            // The collection is copied, so later changes to the watcher's list cannot alter
            // allApps while a filter pass runs.
            allApps = new ArrayList<>(applications);
        }
        applyFilter();
    }

    @Override
    public void onPackageChanged(final String packageName, final PackageChange change) {
        setApps(ApplicationWatcher.getInstance().sortedEntries);
    }
}
