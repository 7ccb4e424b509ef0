package app.ui.groupdialog;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.data.Group;

import app.resources.ResourceUtils;

import java.util.List;

/**
 * The <code>GroupListObserver</code> class represents an {@link Observer} that receives group
 * list updates and updates the current adapter.
 */
public final class GroupListObserver implements Observer<List<Group>> {

    /**
     * The {@link GroupAdapter} to populate.
     */
    public GroupAdapter adapter;

    /**
     * Initializes a new instance of the {@link GroupListObserver} class.
     *
     * @param adapter The {@link GroupAdapter} to populate.
     */
    public GroupListObserver(@NonNull final GroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(final List<Group> groupEntries) {
        // The whole list is rebuilt on each update. Clearing first keeps the default entry from
        // piling up, and adding it again keeps it at position 0, ahead of the named groups.
        adapter.clear();
        adapter.add(new Group(ResourceUtils.getString(adapter.getContext(), R.string.word_default)));
        adapter.addAll(groupEntries);
    }
}
