package app.widget.action;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.settings.WidgetAction;

import app.ui.widgetaction.HandleWidgetActionViewModel;
import app.model.entry.ApplicationEntry;
import app.resources.ResourceUtils;
import app.dialogs.ViewModels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * {@link ViewModel} for {@link HandleWidgetActionActivity}.
 */
public final class WidgetActionViewModel extends ViewModel {

    /**
     * The action chosen for the selected applications.
     */
    public WidgetAction action;

    /**
     * {@link List} of {@link ApplicationEntry} objects.
     */
    public ArrayList<ApplicationEntry> apps = new ArrayList<>();

    /**
     * Stores a filtered {@link List} of {@link ApplicationEntry} objects.
     */
    public final MutableLiveData<ArrayList<ApplicationEntry>> filteredApps = new MutableLiveData<>();

    /**
     * Used to lock access to {@link #apps}.
     */
    public final Object lock = new Object();

    /**
     * Keeps track of selected application package names.
     */
    public final MutableLiveData<HashSet<String>> packageNames = new MutableLiveData<>(new HashSet<>());

    /**
     * {@link WidgetActionViewModel} constructor.
     */
    public WidgetActionViewModel() {

    }

    /**
     * Generates a {@link List} of applications to display.
     */
    public final void filterApps() {
        // A new list is built on each call, so observers receive a fresh object rather than a
        // mutated one.
        final ArrayList<ApplicationEntry> temp = new ArrayList<>();
        // The lock covers only the read of apps and the selection. setValue runs outside it.
        synchronized (lock) {
            final HashSet<String> packageNames = this.packageNames.getValue();
            // An unset or empty selection yields an empty list, not every app.
            if (null != packageNames && packageNames.size() > 0) {
                for (ApplicationEntry application : apps) {
                    if (packageNames.contains(application.info.packageName)) {
                        temp.add(application);
                    }
                }
            }
        }

        // LiveData.setValue must run on the main thread, so filterApps and setApps may only be
        // called from there.
        filteredApps.setValue(temp);
    }

    /**
     * Creates a new {@link HandleWidgetActionViewModel}.
     *
     * @param activity - The activity host.
     */
    public HandleWidgetActionViewModel createActionDialog(ComponentActivity activity) {
        HandleWidgetActionViewModel viewModel = ViewModels.getViewModel(activity, HandleWidgetActionViewModel.class, 9);
        viewModel.negativeButtonText = ResourceUtils.getString(activity, R.string.disable);
        viewModel.positiveButtonText = ResourceUtils.getString(activity, R.string.enable);
        viewModel.neutralButtonText = ResourceUtils.getString(activity, R.string.cancel);
        viewModel.titleText = ResourceUtils.getString(activity, R.string.choose_action);

        return viewModel;
    }

    /**
     * Updates the current {@link List} of {@link ApplicationEntry} objects.
     *
     * @param apps - {@link Collection} of {@link ApplicationEntry} objects.
     */
    public void setApps(Collection<ApplicationEntry> apps) {
        synchronized (lock) {
            // The collection is copied, so later changes to the caller's collection do not show up
            // in apps. A null collection throws here.
            this.apps = new ArrayList<>(apps);
        }

        // Filtering again after the swap keeps filteredApps in step with the new apps.
        filterApps();
    }
}
