/*
 * Room database holding favorites, history and group data, reached through three DAO accessors and
 * a lazily built, process-wide instance. getInstance builds that instance once under a class lock
 * and registers the hand-written migrations, which Room applies in sequence to upgrade older
 * database files.
 */
package com.dalrimex.appmanager.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.FavoriteDao;
import app.data.GroupDao;
import app.data.HistoryDao;

/**
 * Allows fast access to relational data.
 */
public abstract class AppManagerDatabase extends RoomDatabase
{
    private static final String DATABASE_NAME = "com.dalrimex.appmanager.db";

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * database.
     */
    public static volatile AppManagerDatabase instance;

    public abstract FavoriteDao favoriteDao();

    public abstract HistoryDao settingsDao();

    public abstract GroupDao groupDao();

    public static Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            database.execSQL("CREATE TABLE `favorites` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        }
    };

    public static Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            // The old table is renamed first so its rows can still be read after the new favorites
            // schema is created.
            database.execSQL("ALTER TABLE `favorites` RENAME TO `favorites_temp`");
            database.execSQL("CREATE TABLE `favorites` (`packageName` TEXT NOT NULL, `groupId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))");
            database.execSQL("CREATE TABLE `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
            // Only packageName is copied, so every existing favorite gets groupId 0 from the
            // column default.
            database.execSQL("INSERT INTO `favorites` (`packageName`) SELECT `packageName` FROM `favorites_temp`");
            database.execSQL("DROP TABLE `favorites_temp`");
        }
    };

    public static Migration[] migrations = { migration1To2, migration2To3 };

    public static AppManagerDatabase getInstance(Context context)
    {
        if (instance == null)
        {
            // The second null check inside the lock stops two threads that both saw null from
            // building two databases.
            synchronized (AppManagerDatabase.class)
            {
                if (instance == null)
                {
                    // Using the application context keeps the singleton from holding on to the
                    // caller's activity or service.
                    Context applicationContext = context.getApplicationContext();

                    RoomDatabase.Builder<AppManagerDatabase> builder = Room.databaseBuilder(
                            applicationContext,
                            AppManagerDatabase.class,
                            DATABASE_NAME
                    );

                    // A file at version 1 runs migration1To2 and then migration2To3; without a
                    // registered path Room refuses to open an older file.
                    builder.addMigrations(migrations);
                    instance = builder.build();
                }
            }
        }

        return instance;
    }
}
