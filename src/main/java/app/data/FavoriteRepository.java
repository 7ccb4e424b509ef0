package app.data;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalrimex.appmanager.database.AppManagerDatabase;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * A class used to interact with the Room database for favorites records.
 *
 */
public class FavoriteRepository
{
    /**
     * The DAO that can access favorites data from the Room database.
     */
    public FavoriteDao dao;

    /**
     * A {@link LiveData} that represents all favorites from the Room
     * database.
     */
    public final LiveData<List<Favorite>> favorites;

    /**
     * Constructor.
     *
     * @param application The current running {@link Application} instance.
     *
     */
    public FavoriteRepository(Application application)
    {
        final AppManagerDatabase db =
            AppManagerDatabase.getInstance(application.getApplicationContext());
        this.dao = db.favoriteDao();
        final FavoriteDaoImpl daoImpl = (FavoriteDaoImpl) this.dao;
        // The LiveData watches the "favorites" table name, which must match the table in this
        // query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from favorites", 0);
        this.favorites = daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"favorites"}, false,
                                          new FavoriteListCallable(daoImpl, _statement));
    }

    /**
     * Loads all favorites on a background thread and waits for the result.
     *
     * @return All favorites, or an empty list if loading failed.
     *
     */
    public List<Favorite> getFavorites()
    {
        try
        {
            // get() blocks the calling thread until the background load ends. On the main thread
            // this stalls the UI for the whole query.
            return new GetFavoritesTask(dao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        }
        catch (ExecutionException | InterruptedException e)
        {
            // A failed or interrupted load also returns an empty list, so callers cannot tell it
            // apart from having no favorites.
            Logger.log(Log.WARN, "FavoriteRepository", "Failed to get favorites", null);
            return new ArrayList<>();
        }
    }

    /**
     * A class used to insert a single favorite in the form of a favorite
     * record into the Room database asynchronously. From there,
     * {@link LiveData} will notify any observers of the changes.
     *
     */
    public static class InsertTask extends AsyncTask<Favorite, Void, Void>
    {
        /**
         * The DAO that can access favorites data from the Room database.
         */
        public FavoriteDao dao;

        /**
         * Constructor.
         *
         * @param dao The DAO that can access favorites data from the Room
         * database.
         *
         */
        public InsertTask(final FavoriteDao dao)
        {
            this.dao = dao;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Void doInBackground(final Favorite... entries)
        {
            // Only the first argument is inserted. Extra arguments are ignored, and a call with no
            // arguments throws ArrayIndexOutOfBoundsException.
            final Favorite entry = entries[0];
            final FavoriteDaoImpl daoImpl = (FavoriteDaoImpl) this.dao;
            daoImpl.database.assertNotMainThread();
            daoImpl.database.beginTransaction();
            try
            {
                // insert binds, executes and releases the shared insert statement.
                // setTransactionSuccessful() is reached only after a successful insert, and
                // endTransaction() runs in finally either way.
                daoImpl.insertionAdapter.insert(entry);
                daoImpl.database.setTransactionSuccessful();
            }
            finally
            {
                daoImpl.database.endTransaction();
            }
            return null;
        }
    }

    /**
     * A class used to delete the favorite of a package from the Room database
     * asynchronously. From there, {@link LiveData} will notify any observers
     * of the changes.
     *
     */
    public static class DeleteTask extends AsyncTask<String, Void, Void>
    {
        /**
         * The DAO that can access favorites data from the Room database.
         */
        public FavoriteDao dao;

        /**
         * Constructor.
         *
         * @param dao The DAO that can access favorites data from the Room
         * database.
         *
         */
        public DeleteTask(final FavoriteDao dao)
        {
            this.dao = dao;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Void doInBackground(final String... entries)
        {
            // Only the first argument is used. A null package binds NULL, and "packageName = NULL"
            // matches no row in SQL, so nothing is deleted.
            final String packageName = entries[0];
            final FavoriteDaoImpl daoImpl = (FavoriteDaoImpl) this.dao;
            daoImpl.database.assertNotMainThread();
            final SupportSQLiteStatement statement = daoImpl.deleteAdapter.acquire();
            if (packageName == null)
            {
                statement.bindNull(1);
            }
            else
            {
                statement.bindString(1, packageName);
            }
            // Binding finishes before beginTransaction(), so only execution is inside the try
            // block.
            daoImpl.database.beginTransaction();
            try
            {
                statement.executeUpdateDelete();
                daoImpl.database.setTransactionSuccessful();
            }
            finally
            {
                // endTransaction() runs first, and the shared delete statement is released
                // after it, on success and on failure.
                daoImpl.database.endTransaction();
                daoImpl.deleteAdapter.release(statement);
            }
            return null;
        }
    }

    /**
     * A class used to load all favorite records from the Room database
     * asynchronously.
     *
     */
    public static class GetFavoritesTask extends AsyncTask<Void, Void, List<Favorite>>
    {
        /**
         * The DAO that can access favorites data from the Room database.
         */
        public FavoriteDao dao;

        /**
         * Constructor.
         *
         * @param dao The DAO that can access favorites data from the Room
         * database.
         *
         */
        public GetFavoritesTask(final FavoriteDao dao)
        {
            this.dao = dao;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public List<Favorite> doInBackground(final Void... params)
        {
            final FavoriteDaoImpl daoImpl = (FavoriteDaoImpl) this.dao;
            // Each load builds its own statement. _statement.release() runs in finally, after the
            // cursor is closed.
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from favorites", 0);
            daoImpl.database.assertNotMainThread();
            final Cursor _cursor = DBUtil.query(daoImpl.database, _statement, false, null);
            final List<Favorite> _result;
            try {
                final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
                final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                // The list is presized to the row count. A table with no rows gives an empty list,
                // not null.
                _result = new ArrayList<Favorite>(_cursor.getCount());

                while(_cursor.moveToNext()) {
                    final long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                    final String _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                    _result.add(new Favorite(_tmpPackageName, _tmpGroupId));
                }
            } finally {
                _cursor.close();
                _statement.release();
            }
            return _result;
        }
    }
}
