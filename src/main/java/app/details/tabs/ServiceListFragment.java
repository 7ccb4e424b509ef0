/*
 * Specialises the shared component list for services. It binds to the view model's services list,
 * supplies its log tag, gives the service type for the enable and disable icons, and provides its
 * empty-list text.
 */
package app.details.tabs;

import androidx.lifecycle.LiveData;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.model.entry.ServiceComponent;

import java.util.ArrayList;

/** A list fragment representing a list of Services */
public final class ServiceListFragment extends ComponentListFragment<ServiceComponent> {

    @Override
    public String getLogTag() {
        return "ServiceListFragment";
    }

    @Override
    public LiveData<ArrayList<ServiceComponent>> getItems() {
        // getViewModel throws until onViewCreated has set the view model.
        return getViewModel().services;
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.Service;
    }

    @Override
    public int getEmptyTextResId() {
        return R.string.no_services;
    }
}
