package app.data;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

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
        final b.v.i_2 _statement = b.v.i_2.S("select * from favorites", 0);
        this.favorites = daoImpl.__db.e.b(new String[]{"favorites"}, false,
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
            return new LoadFavoritesTask(dao)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        }
        catch (ExecutionException | InterruptedException e)
        {
            // A failed or interrupted load also returns an empty list, so callers cannot tell it
            // apart from having no favorites.
            Logger.log(5, "FavoriteRepository", "Failed to get favorites", null);
            return new ArrayList<>();
        }
    }

    /**
     * A class used to insert a single favorite in the form of a favorite
     * record into the Room database asynchronously. From there,
     * {@link LiveData} will notify any observers of the changes.
     *
     */
    public static class InsertFavoriteTask extends AsyncTask<Favorite, Void, Void>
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
        public InsertFavoriteTask(final FavoriteDao dao)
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
            daoImpl.__db.b();
            daoImpl.__db.c();
            try
            {
                final b.v.b_2<Favorite> adapter =
                    daoImpl.__insertionAdapterOfFavorite;
                // If binding or executing throws, adapter.c(statement) runs before the rethrow.
                // __db.k() is reached only after a successful insert, and __db.g() runs in finally
                // either way.
                final b.x.a.f.f_2 statement = adapter.a();
                try
                {
                    adapter.d(statement, entry);
                    statement.a();
                }
                catch (Throwable e)
                {
                    adapter.c(statement);
                    throw e;
                }
                // Release the shared insert statement.
                if (statement == adapter.c)
                {
                    adapter.a.set(false);
                }
                daoImpl.__db.k();
            }
            finally
            {
                daoImpl.__db.g();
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
    public static class DeleteFavoriteTask extends AsyncTask<String, Void, Void>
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
        public DeleteFavoriteTask(final FavoriteDao dao)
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
            daoImpl.__db.b();
            final b.x.a.f.f_2 statement = daoImpl.__deleteAdapter.a();
            if (packageName == null)
            {
                statement.b.bindNull(1);
            }
            else
            {
                statement.b.bindString(1, packageName);
            }
            // Binding finishes before __db.c(), so only execution is inside the try block.
            daoImpl.__db.c();
            try
            {
                statement.N();
                daoImpl.__db.k();
            }
            catch (Throwable e)
            {
                // On failure, __db.g() runs before __deleteAdapter.c(statement), and then the
                // error is rethrown.
                daoImpl.__db.g();
                daoImpl.__deleteAdapter.c(statement);
                throw e;
            }
            // On success, __db.g() follows __db.k(), and the statement is released only after
            // that.
            daoImpl.__db.g();
            // Release the shared delete statement.
            final b.v.l deleteAdapter = daoImpl.__deleteAdapter;
            if (statement == deleteAdapter.c)
            {
                deleteAdapter.a.set(false);
            }
            return null;
        }
    }

    /**
     * A class used to load all favorite records from the Room database
     * asynchronously.
     *
     */
    public static class LoadFavoritesTask extends AsyncTask<Void, Void, List<Favorite>>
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
        public LoadFavoritesTask(final FavoriteDao dao)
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
            // Each load builds its own statement. _statement.U() runs in finally, after the cursor
            // is closed.
            final b.v.i_2 _statement = b.v.i_2.S("select * from favorites", 0);
            daoImpl.__db.b();
            final Cursor _cursor = b.v.o.b_2.a(daoImpl.__db, _statement, false, null);
            final List<Favorite> _result;
            try {
                final int _cursorIndexOfGroupId = b.t.m.d(_cursor, "groupId");
                final int _cursorIndexOfPackageName = b.t.m.d(_cursor, "packageName");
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
                _statement.U();
            }
            return _result;
        }
    }
}
