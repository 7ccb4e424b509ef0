/*
 * Specialises the shared component list for activities. It binds to the view model's activities
 * list, supplies its log tag, gives the activity type for the enable and disable icons, and
 * provides its empty-list text.
 */
package app.details.tabs;

import androidx.lifecycle.LiveData;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.model.entry.ActivityEntry;

import java.util.ArrayList;

/** A list fragment representing a list of Activities */
public final class ActivityListFragment extends ComponentListFragment<ActivityEntry> {

    @Override
    public String getLogTag() {
        return "ActivityListFragment";
    }

    @Override
    public LiveData<ArrayList<ActivityEntry>> getItems() {
        // getViewModel throws until onViewCreated has set the view model.
        return getViewModel().activities;
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.Activity;
    }

    @Override
    public int getEmptyTextResId() {
        return R.string.no_activities;
    }
}
