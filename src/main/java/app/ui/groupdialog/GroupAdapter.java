package app.ui.groupdialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.room.RoomSQLiteQuery;

import com.dalrimex.appmanager.database.AppManagerDatabase;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.data.Group;
import app.data.GroupDaoImpl;
import app.data.GroupListCallable;

import app.ui.activity.BaseApplication;
import app.ui.adapter.TextArrayAdapter;

import app.resources.ResourceUtils;

/**
 * The <code>GroupAdapter</code> represents a {@link TextArrayAdapter} that will adapt {@link
 * Group} entries into views.
 */
public final class GroupAdapter extends TextArrayAdapter<Group> {

    /**
     * Initializes a new instance of the {@link GroupAdapter} class.
     *
     * @param context       The {@link Context} used to access application resources.
     * @param lifecycleOwner The {@link LifecycleOwner} instance.
     */
    public GroupAdapter(@NonNull final Context context, @NonNull final LifecycleOwner lifecycleOwner) {
        // Each row uses the platform single-choice layout, and its text comes from getItemText.
        super(context, android.R.layout.simple_list_item_single_choice);

        // The default entry fills the list before the first query result arrives.
        // GroupListObserver later replaces the whole list, this entry included.
        add(new Group(ResourceUtils.getString(getContext(), R.string.word_default)));

        final GroupDaoImpl groupDao = (GroupDaoImpl) AppManagerDatabase
                .getInstance(BaseApplication.instance.getApplicationContext())
                .groupDao();
        // The query has no bind arguments, hence the 0. The live data watches the groups table, so
        // any write to it reruns the query and refills this adapter in name order.
        final RoomSQLiteQuery query =
                RoomSQLiteQuery.acquire("select * from `groups` order by `name` asc", 0);

        /* Observe all groups ordered by name. */
        groupDao.database.getInvalidationTracker()
                .createLiveData(new String[]{"groups"}, false, new GroupListCallable(groupDao, query))
                .observe(lifecycleOwner, new GroupListObserver(this));
    }

    @Override
    public String getItemText(final int position) {
        final Group group = getItem(position);
        // A null entry shows as empty text instead of throwing.
        return group == null ? "" : group.name;
    }
}
