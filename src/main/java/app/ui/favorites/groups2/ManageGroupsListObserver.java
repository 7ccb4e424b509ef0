/*
 * Pushes each emitted group list into the fragment's adapter and, when the list is empty, attaches
 * the binding's empty layout as the list's empty view.
 */
package app.ui.favorites.groups2;

import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.ui.application.favorites.groups.ManageGroupsFragment;

import java.util.List;

public final class ManageGroupsListObserver implements Observer
{
    public ManageGroupsFragment fragment;

    public ManageGroupsListObserver(ManageGroupsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o)
    {
        ManageGroupsFragment fragment = this.fragment;
        List groups = (List) o;
        fragment.adapter.setItems(groups);
        // A null list throws here after reaching the adapter.
        if (groups.size() <= 0) {
            // Setting null first detaches any previous empty view before the layout is reattached.
            fragment.recyclerView.setEmptyView(null);
            fragment.recyclerView.setEmptyView(fragment.binding.emptyLayout.root);
        }
    }
}
