package app.ui.main.listeners;

import android.view.ActionMode;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.components.models.PackageChange;

import app.model.entry.ApplicationEntry;

import java.util.ArrayList;
import java.util.Collection;

/**
 * ViewModel holding the current {@link ActionMode} and the list of {@link ApplicationEntry}s.
 */
public final class ApplicationListViewModel extends ViewModel implements ApplicationWatcher.PackageChangeListener {
    /**
     * Current {@link ActionMode}.
     */
    public final MutableLiveData<ActionMode> actionMode;

    /**
     * {@link ApplicationEntry}s to show.
     */
    public final MutableLiveData<ArrayList<ApplicationEntry>> items;

    /**
     * Creates an instance of this class.
     */
    public ApplicationListViewModel() {
        actionMode = new MutableLiveData<>();
        items = new MutableLiveData<>(new ArrayList<>());
    }

    /**
     * @return The current {@link ActionMode}, or {@code null}.
     */
    @Nullable
    public ActionMode getActionMode() {
        return actionMode.getValue();
    }

    /**
     * Sets the items; a {@code null} collection is ignored.
     *
     * @param appList The {@link ApplicationEntry}s to show.
     */
    public void setItems(@Nullable Collection<ApplicationEntry> appList) {
        if (appList == null) return;

        items.setValue(new ArrayList<>(appList));
    }

    @Override
    public void onPackageChanged(String packageName, PackageChange change) {
        setItems(ApplicationWatcher.getInstance().sortedEntries);
    }
}
