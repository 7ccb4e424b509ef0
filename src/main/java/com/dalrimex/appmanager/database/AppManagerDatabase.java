package com.dalrimex.appmanager.database;

import android.content.Context;

import b.v.g_2;

import app.data.FavoriteDao;
import app.data.GroupDao;
import app.data.HistoryDao;

/**
 * Allows fast access to relational data.
 */
public abstract class AppManagerDatabase extends g_2
{
    private static final String DATABASE_NAME = "com.dalrimex.appmanager.db";

    /**
     * Volatile is required by the double-checked locking below, so other threads never see a
     * partly built instance.
     */
    public static volatile AppManagerDatabase instance;

    public abstract FavoriteDao favoriteDao();

    public abstract HistoryDao settingsDao();

    public abstract GroupDao groupDao();

    public static b.v.n.a_2 migration1To2 = new b.v.n.a_2(1, 2) {
        @Override
        public void a(b.x.a.b_2 database)
        {
            ((b.x.a.f.a_2) database).b.execSQL("CREATE TABLE `favorites` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        }
    };

    /**
     * Rebuilds favorites through a temporary table. Only packageName is copied, so every migrated
     * favorite gets groupId 0 from the column default. The temporary table is dropped only after
     * the copy.
     */
    public static b.v.n.a_2 migration2To3 = new b.v.n.a_2(2, 3) {
        @Override
        public void a(b.x.a.b_2 database)
        {
            b.x.a.f.a_2 frameworkDatabase = (b.x.a.f.a_2) database;

            frameworkDatabase.b.execSQL("ALTER TABLE `favorites` RENAME TO `favorites_temp`");
            frameworkDatabase.b.execSQL("CREATE TABLE `favorites` (`packageName` TEXT NOT NULL, `groupId` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`packageName`))");
            frameworkDatabase.b.execSQL("CREATE TABLE `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
            frameworkDatabase.b.execSQL("INSERT INTO `favorites` (`packageName`) SELECT `packageName` FROM `favorites_temp`");
            frameworkDatabase.b.execSQL("DROP TABLE `favorites_temp`");
        }
    };

    /**
     * Each entry covers exactly one version step, and all entries are registered on the builder
     * together.
     */
    public static b.v.n.a_2[] migrations = { migration1To2, migration2To3 };

    public static AppManagerDatabase getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (AppManagerDatabase.class)
            {
                if (instance == null)
                {
                    // The application context is used so the process-wide instance does not hold
                    // on to the caller, such as an activity.
                    Context applicationContext = context.getApplicationContext();

                    g_2.a_2<AppManagerDatabase> builder = new g_2.a_2<>(
                            applicationContext,
                            AppManagerDatabase.class,
                            DATABASE_NAME
                    );

                    builder.a(migrations);
                    instance = (AppManagerDatabase) builder.b();
                }
            }
        }

        return instance;
    }
}
