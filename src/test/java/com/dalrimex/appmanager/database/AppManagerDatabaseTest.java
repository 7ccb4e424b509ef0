/*
 * Writes database files with plain SQLite at a chosen version, shaped as older app versions left
 * them, then opens them through the repositories so the app's upgrade runs. The tests check that
 * old rows survive and that tables absent from the old file work. A third test starts with no
 * file. After each test the static AppManagerDatabase.instance is closed and cleared so the next
 * test opens its own file.
 */
package com.dalrimex.appmanager.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.data.Favorite;
import app.data.FavoriteRepository;
import app.data.Group;
import app.data.GroupRepository;
import app.data.HistoryEntry;
import app.data.OperationHistoryRepository;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.components.models.Operation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManagerDatabaseTest {
    /**
     * Initialised per test instance, after Robolectric has built that test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() {
        // Without this, the static singleton would carry the previous test's open database into
        // the next test.
        if (AppManagerDatabase.instance != null) {
            AppManagerDatabase.instance.close();
            AppManagerDatabase.instance = null;
        }
    }

    /** Writes a file at an old version with plain SQLite, as that app version left it. */
    private void oldFile(int version, String... sql) {
        // Same file name the repositories open, so they find this file rather than create a new
        // one.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("com.dalrimex.appmanager.db"), null);
        for (String statement : sql) {
            db.execSQL(statement);
        }
        // setVersion stores SQLite's user_version, the version the upgrade starts from.
        db.setVersion(version);
        db.close();
    }

    @Test
    public void version1FileOpensUpgradedAndKeepsItsHistory() throws Exception {
        // Version 1 holds only operation_history; row 5 with operation 1 must come back with rowid
        // 5 as Operation.Disable.
        oldFile(1, "CREATE TABLE `operation_history` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `applicationName` TEXT, `componentType` INTEGER, `date` INTEGER, `label` TEXT, `name` TEXT, `operation` INTEGER, `packageName` TEXT)",
                "INSERT INTO `operation_history` VALUES (5, 'Maps', 0, 1000, 'Maps', NULL, 1, 'com.maps')");
        OperationHistoryRepository history = new OperationHistoryRepository(app);
        // get() blocks until the background task is done, so the assertions see the loaded list.
        List<HistoryEntry> entries = new OperationHistoryRepository.LoadHistoryTask(history.dao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        assertEquals(1, entries.size());
        assertEquals(5, entries.get(0).rowid);
        assertEquals(Operation.Disable, entries.get(0).operation);
        FavoriteRepository favorites = new FavoriteRepository(app);
        // The insert works only if the upgrade created the favorites table, which the version 1
        // file lacks.
        new FavoriteRepository.InsertTask(favorites.dao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Favorite("com.maps", 0)).get();
        assertEquals("com.maps", favorites.getFavorites().get(0).packageName);
    }

    @Test
    public void version2FileKeepsItsFavoritesInTheDefaultGroup() throws Exception {
        // Version 2's favorites table has no group column; the surviving row must read groupId 0.
        oldFile(2, "CREATE TABLE `operation_history` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `applicationName` TEXT, `componentType` INTEGER, `date` INTEGER, `label` TEXT, `name` TEXT, `operation` INTEGER, `packageName` TEXT)",
                "CREATE TABLE `favorites` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))",
                "INSERT INTO `favorites` VALUES ('com.maps')");
        // getFavorites returns its list directly, with no task to wait on.
        List<Favorite> favorites = new FavoriteRepository(app).getFavorites();
        assertEquals(1, favorites.size());
        assertEquals("com.maps", favorites.get(0).packageName);
        assertEquals(0, favorites.get(0).groupId);
    }

    @Test
    public void freshDatabaseStoresFavoriteGroupAndHistory() throws Exception {
        GroupRepository groups = new GroupRepository(app);
        // The id returned by the insert must match the stored group's id.
        long groupId = groups.insertGroup("Work");
        List<Group> stored = new GroupRepository.GetGroupsTask(groups.dao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        assertEquals(groupId, stored.get(0).id);
        assertEquals("Work", stored.get(0).name);

        FavoriteRepository favorites = new FavoriteRepository(app);
        new FavoriteRepository.InsertTask(favorites.dao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Favorite("com.mail", groupId)).get();
        assertEquals(groupId, favorites.getFavorites().get(0).groupId);

        OperationHistoryRepository history = new OperationHistoryRepository(app);
        // The date of 2000 ms must come back as exactly 2000 after storage.
        HistoryEntry entry = new HistoryEntry(0, "Mail", ComponentType.Application, new Date(2000), "Mail", null, Operation.Enable, "com.mail");
        new OperationHistoryRepository.HistoryEntryTask(history.dao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, entry).get();
        List<HistoryEntry> entries = new OperationHistoryRepository.LoadHistoryTask(history.dao).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        assertEquals(1, entries.size());
        assertEquals("com.mail", entries.get(0).packageName);
        assertEquals(Operation.Enable, entries.get(0).operation);
        assertEquals(ComponentType.Application, entries.get(0).componentType);
        assertEquals(2000, entries.get(0).date.getTime());
    }
}
