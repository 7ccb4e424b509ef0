/*
 * Specialises the shared component list for receivers. It binds to the view model's receivers
 * list, supplies its log tag, gives the receiver type for the enable and disable icons, and
 * provides its empty-list text.
 */
package app.details.tabs;

import androidx.lifecycle.LiveData;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.model.entry.ReceiverComponent;

import java.util.ArrayList;

/** A list fragment representing a list of Receivers */
public final class ReceiverListFragment extends ComponentListFragment<ReceiverComponent> {

    @Override
    public String getLogTag() {
        return "ReceiverListFragment";
    }

    @Override
    public LiveData<ArrayList<ReceiverComponent>> getItems() {
        // getViewModel throws until onViewCreated has set the view model.
        return getViewModel().receivers;
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.Receiver;
    }

    @Override
    public int getEmptyTextResId() {
        return R.string.no_receivers;
    }
}
