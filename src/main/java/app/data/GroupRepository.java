package app.data;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrimex.appmanager.database.AppManagerDatabase;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * A class used to interact with the Room database for group records.
 *
 */
public class GroupRepository
{
    /**
     * The DAO that can access group data from the Room database.
     */
    public GroupDao dao;

    /**
     * A {@link LiveData} that represents all groups from the Room
     * database.
     */
    public final LiveData<List<Group>> groups;

    /**
     * Constructor.
     *
     * @param application The current running {@link Application} instance.
     *
     */
    public GroupRepository(Application application)
    {
        final AppManagerDatabase db =
            AppManagerDatabase.getInstance(application.getApplicationContext());
        this.dao = db.groupDao();
        final GroupDaoImpl daoImpl = (GroupDaoImpl) this.dao;
        // Groups come back sorted by name. The LiveData watches the "groups" table name used in
        // the query.
        final RoomSQLiteQuery _statement =
            RoomSQLiteQuery.acquire("select * from `groups` order by `name` asc", 0);
        this.groups = daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"groups"}, false,
                                       new GroupListCallable(daoImpl, _statement));
    }

    /**
     * Inserts a single group in the form of a group record into the Room
     * database asynchronously. From there, {@link LiveData} will notify any
     * observers of the changes.
     *
     *
     * @param group The group record to write to the Room database.
     *
     * @return The group's unique identifier or -1 if the insert failed.
     *
     */
    public long insertGroup(final Group group)
    {
        // -1 stays the result when the task fails or is interrupted.
        Long result = -1L;
        try
        {
            result = new InsertGroupTask(dao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, group).get();
        }
        catch (ExecutionException | InterruptedException e)
        {
            Logger.log(Log.WARN, "GroupRepository", "Failed to insert group", null);
        }
        // A null result from get() also becomes -1, so callers never receive null from this
        // overload.
        return (result != null) ? result : -1L;
    }

    /**
     * Inserts a single group by name into the Room database asynchronously.
     * From there, {@link LiveData} will notify any observers of the changes.
     *
     *
     * @param groupName The group's name record to write to the Room database.
     *
     * @return The group's unique identifier or -1 if the insert failed.
     *
     */
    public Long insertGroup(final String groupName)
    {
        // A name-only group has id 0, which the insert stores as NULL instead of using it as an
        // id.
        return this.insertGroup(new Group(groupName));
    }

    /**
     * A class used to insert a single group in the form of a group record into
     * the Room database asynchronously. From there, {@link LiveData} will
     * notify any observers of the changes.
     *
     */
    public static class InsertGroupTask extends AsyncTask<Group, Void, Long>
    {
        /**
         * The DAO that can access group data from the Room database.
         */
        public GroupDao dao;

        /**
         * Constructor.
         *
         * @param dao The DAO that can access group data from the Room
         * database.
         *
         */
        public InsertGroupTask(final GroupDao dao)
        {
            this.dao = dao;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Long doInBackground(final Group... entries)
        {
            // Only the first group is inserted. A call with no arguments throws
            // ArrayIndexOutOfBoundsException.
            final Group entry = entries[0];
            final GroupDaoImpl daoImpl = (GroupDaoImpl) this.dao;
            daoImpl.database.assertNotMainThread();
            daoImpl.database.beginTransaction();
            long result;
            try
            {
                // The inserted row id is returned as the group's identifier.
                result = daoImpl.insertionAdapter.insertAndReturnId(entry);
                // setTransactionSuccessful() is reached only if the insert did not throw;
                // endTransaction() runs in finally either way.
                daoImpl.database.setTransactionSuccessful();
            }
            finally
            {
                daoImpl.database.endTransaction();
            }
            return result;
        }
    }

    /**
     * A class used to delete groups by their identifiers from the Room
     * database asynchronously. From there, {@link LiveData} will notify any
     * observers of the changes.
     *
     */
    public static class DeleteGroupsTask extends AsyncTask<Long, Void, Void>
    {
        /**
         * The DAO that can access group data from the Room database.
         */
        public GroupDao dao;

        /**
         * Constructor.
         *
         * @param dao The DAO that can access group data from the Room
         * database.
         *
         */
        public DeleteGroupsTask(final GroupDao dao)
        {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(final Long... entries)
        {
            final GroupDaoImpl daoImpl = (GroupDaoImpl) this.dao;
            daoImpl.database.assertNotMainThread();

            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("delete from `groups` where `id` in (");
            // One placeholder per identifier.
            StringUtil.appendPlaceholders(stringBuilder, entries.length);
            stringBuilder.append(")");
            final String _sql = stringBuilder.toString();

            // The statement is compiled on every call because the SQL text depends on
            // entries.length.
            final SupportSQLiteStatement _stmt = daoImpl.database.compileStatement(_sql);
            int _argIndex = 1;
            // Bind indexes start at 1 and follow the argument order; for example, (4, null, 9)
            // binds 4, NULL, 9 at indexes 1, 2, 3. A NULL id matches no row.
            for (Long _item : entries) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _item);
                }
                _argIndex++;
            }
            // setTransactionSuccessful() runs only after executeUpdateDelete() returns;
            // endTransaction() runs in finally either way.
            daoImpl.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                daoImpl.database.setTransactionSuccessful();
            } finally {
                daoImpl.database.endTransaction();
            }

            return null;
        }
    }

    /**
     * A class used to load all group records, ordered by name, from the Room
     * database asynchronously.
     *
     */
    public static class GetGroupsTask extends AsyncTask<Void, Void, List<Group>>
    {
        /**
         * The DAO that can access group data from the Room database.
         */
        public GroupDao dao;

        /**
         * Constructor.
         *
         * @param dao The DAO that can access group data from the Room
         * database.
         *
         */
        public GetGroupsTask(final GroupDao dao)
        {
            this.dao = dao;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public List<Group> doInBackground(final Void... params)
        {
            final GroupDaoImpl daoImpl = (GroupDaoImpl) this.dao;
            final String _sql = "select * from `groups` order by `name` asc";
            // Each load builds its own statement. _statement.release() runs in finally, after the
            // cursor is closed.
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
            daoImpl.database.assertNotMainThread();
            final Cursor _cursor = DBUtil.query(daoImpl.database, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final List<Group> _result = new ArrayList<Group>(_cursor.getCount());

                while(_cursor.moveToNext()) {
                    final Group _item;
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    // The id is set after construction because the name-only constructor leaves it
                    // at 0.
                    _item = new Group(_tmpName);
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    _item.id = _tmpId;
                    _result.add(_item);
                }
                return _result;

            } finally {
                _cursor.close();
                _statement.release();
            }

        }
    }
}
