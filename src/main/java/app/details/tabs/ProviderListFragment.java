/*
 * Specialises the shared component list for content providers. It binds to the view model's
 * providers list, supplies its log tag, gives the provider type for the enable and disable icons,
 * and provides its empty-list text.
 */
package app.details.tabs;

import androidx.lifecycle.LiveData;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.model.entry.ProviderComponent;

import java.util.ArrayList;

/** A list fragment representing a list of Content Providers */
public final class ProviderListFragment extends ComponentListFragment<ProviderComponent> {

    @Override
    public String getLogTag() {
        return "ProviderListFragment";
    }

    @Override
    public LiveData<ArrayList<ProviderComponent>> getItems() {
        // getViewModel throws until onViewCreated has set the view model.
        return getViewModel().providers;
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.Provider;
    }

    @Override
    public int getEmptyTextResId() {
        return R.string.no_providers;
    }
}
