/*
 * Holds the state that the details host and its tab fragments share: the watched package name, its
 * entry, the search query, the running ActionMode and the current selection. refreshComponents
 * splits the package entry into four filtered lists and publishes them, and each tab observes one
 * of them. As a package-change listener, it reloads the entry from ApplicationWatcher when the
 * changed package matches packageName, then filters again. Every value is set with setValue, which
 * LiveData only allows on the main thread.
 */
package app.details.host;

import android.view.ActionMode;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.components.models.PackageChange;

import app.model.entry.ActivityEntry;
import app.model.entry.ApplicationEntry;
import app.model.entry.BaseEntry;
import app.model.entry.ProviderComponent;
import app.model.entry.ReceiverComponent;
import app.model.entry.ServiceComponent;
import app.util2.CommonUtils;
import app.livedata.SingleLiveEvent;

import java.util.ArrayList;

/** ApplicationDetailsFragment view model */
public final class ApplicationDetailsViewModel extends ViewModel implements ApplicationWatcher.PackageChangeListener {
    /** ActionMode interaction callback */
    public ActionMode.Callback actionModeCallback;
    /** Package name object */
    public String packageName;
    /** ActionMode under user interaction */
    public final MutableLiveData<ActionMode> actionMode;
    /** Package information object */
    public final MutableLiveData<ApplicationEntry> packageInfo;
    /** Refresh event */
    public final SingleLiveEvent<Void> refreshEvent;
    /** Search query object */
    public final MutableLiveData<String> searchQuery;
    /** All currently selected component items */
    public final MutableLiveData<ArrayList<? extends BaseEntry<?>>> allComponents;
    /** List of all activities */
    public final MutableLiveData<ArrayList<ActivityEntry>> activities;
    /** List of all content providers */
    public final MutableLiveData<ArrayList<ProviderComponent>> providers;
    /** List of all receivers */
    public final MutableLiveData<ArrayList<ReceiverComponent>> receivers;
    /** List of all services */
    public final MutableLiveData<ArrayList<ServiceComponent>> services;

    /** Constructor */
    public ApplicationDetailsViewModel() {
        actionMode = new MutableLiveData<>();
        packageInfo = new MutableLiveData<>();
        refreshEvent = new SingleLiveEvent<>();
        searchQuery = new MutableLiveData<>();
        allComponents = new MutableLiveData<>();
        // The four lists start as empty lists rather than unset, so they hold a list before the
        // first refresh; the other values start with no value.
        activities = new MutableLiveData<>(new ArrayList<>());
        providers = new MutableLiveData<>(new ArrayList<>());
        receivers = new MutableLiveData<>(new ArrayList<>());
        services = new MutableLiveData<>(new ArrayList<>());
    }

    /** Returns true if the specified component passes the search filter */
    public final boolean matchesFilter(BaseEntry<?> component, String filter) {
        // A component matches when its label, key or owning package name contains the filter,
        // ignoring case; for example, the filter "sync" keeps a component labelled "Sync Adapter".
        return CommonUtils.containsIgnoreCase(component.label, filter)
                || CommonUtils.containsIgnoreCase(component.getKey(), filter)
                || CommonUtils.containsIgnoreCase(component.info.packageName, filter);
    }

    /** Filters the component lists by the current search query and publishes them */
    public final void refreshComponents() {
        // New lists are built on every call, so observers get a new instance instead of a list
        // changed in place.
        final ArrayList<ActivityEntry> activities = new ArrayList<>();
        final ArrayList<ProviderComponent> providers = new ArrayList<>();
        final ArrayList<ReceiverComponent> receivers = new ArrayList<>();
        final ArrayList<ServiceComponent> services = new ArrayList<>();
        final ApplicationEntry packageInfo = getPackageInfo();
        // With no package entry, all four lists are published empty.
        if (packageInfo != null) {
            final String searchQuery = this.searchQuery.getValue();
            // An empty or blank query copies every component without filtering.
            if (CommonUtils.isEmptyOrBlank(searchQuery)) {
                activities.addAll(packageInfo.activities);
                providers.addAll(packageInfo.providers);
                receivers.addAll(packageInfo.receivers);
                services.addAll(packageInfo.services);
            } else {
                // Each list keeps the entry's order and drops components that fail matchesFilter.
                for (ActivityEntry activity : packageInfo.activities) {
                    if (matchesFilter(activity, searchQuery)) {
                        activities.add(activity);
                    }
                }
                for (ProviderComponent provider : packageInfo.providers) {
                    if (matchesFilter(provider, searchQuery)) {
                        providers.add(provider);
                    }
                }
                for (ReceiverComponent receiver : packageInfo.receivers) {
                    if (matchesFilter(receiver, searchQuery)) {
                        receivers.add(receiver);
                    }
                }
                for (ServiceComponent service : packageInfo.services) {
                    if (matchesFilter(service, searchQuery)) {
                        services.add(service);
                    }
                }
            }
        }
        // The lists are published before refreshEvent fires, so handlers of the event already read
        // the new lists.
        this.activities.setValue(activities);
        this.providers.setValue(providers);
        this.receivers.setValue(receivers);
        this.services.setValue(services);
        this.refreshEvent.call();
    }

    /** Return the action mode */
    public ActionMode getActionMode() {
        return this.actionMode.getValue();
    }

    /** Returns the package information object */
    public ApplicationEntry getPackageInfo() {
        return packageInfo.getValue();
    }

    @Override
    public void onPackageChanged(final String packageName, final PackageChange packageChange) {
        // Changes to other packages are ignored; a blank name on both sides also counts as a
        // match.
        if (CommonUtils.equalsOrBothBlank(this.packageName, packageName)) {
            // The looked-up entry is published as it is, even when null, and the lists are then
            // rebuilt from it.
            final ApplicationEntry packageInfo = ApplicationWatcher.getInstance().getEntry(packageName);
            this.packageInfo.setValue(packageInfo);
            this.refreshComponents();
        }
    }
}
