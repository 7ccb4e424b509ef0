/*
 * Room database implementation for three tables: favorites, groups and operation_history.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema at version 3, and hands it to the configured SQLite open-helper factory. The TABLES array
 * drives dropping, validation, invalidation tracking and clearing, so a table added to the schema
 * must be added there as well. Each DAO getter builds its DAO lazily, once per database instance.
 */
package com.dalrimex.appmanager.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.FavoriteDao;
import app.data.FavoriteDaoImpl;
import app.data.GroupDao;
import app.data.GroupDaoImpl;
import app.data.HistoryDao;
import app.data.HistoryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The Room implementation of {@link AppManagerDatabase} (schema version 3), which
 * Room.databaseBuilder instantiates by name.
 */
public final class AppManagerDatabase_Impl extends AppManagerDatabase {
  /**
   * This order is the order in which tables are dropped, validated and cleared.
   */
  private static final String[] TABLES = {"favorites", "groups", "operation_history"};

  /**
   * volatile for the double-checked locking in the getters: a thread that reads a non-null value
   * sees a fully built DAO.
   */
  private volatile FavoriteDao _favoriteDao;

  private volatile HistoryDao _historyDao;

  private volatile GroupDao _groupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 is compared with the database's stored version; the identity hash passed at the
    // end must match the one stored in room_master_table when the database is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // packageName is the key, so each package has at most one favorites row; groupId defaults
        // to 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`groupId` INTEGER NOT NULL DEFAULT 0, `packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
        // Every history column except rowid is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `operation_history` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `applicationName` TEXT, `componentType` INTEGER, `date` INTEGER, `label` TEXT, `name` TEXT, `operation` INTEGER, `packageName` TEXT)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Writes the schema identity row; its hash must equal the one given to RoomOpenHelper, or
        // opening fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1411466e636d2dccd523aa1bb586ea37')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration; callbacks are told only after every table is gone.
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker is initialized on it and before
        // user callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected columns of each table and compares them with what SQLite reports.
      // Column arguments are name, type, not-null, primary-key position and default; for example,
      // groupId is INTEGER, not null, outside the key (0) and defaults to '0'.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(2);
        _columnsFavorites.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorites.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(2);
        _columnsGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashMap<String, TableInfo.Column> _columnsOperationHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsOperationHistory.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The four text columns and the three integer columns are all nullable and outside the
        // key, as in the CREATE statement.
        for (String _text : new String[] {"applicationName", "label", "name", "packageName"}) {
          _columnsOperationHistory.put(_text, new TableInfo.Column(_text, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        for (String _integer : new String[] {"componentType", "date", "operation"}) {
          _columnsOperationHistory.put(_integer, new TableInfo.Column(_integer, "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final HashMap<String, HashMap<String, TableInfo.Column>> _columns = new HashMap<String, HashMap<String, TableInfo.Column>>(3);
        _columns.put("favorites", _columnsFavorites);
        _columns.put("groups", _columnsGroups);
        _columns.put("operation_history", _columnsOperationHistory);
        for (String _table : TABLES) {
          // No foreign keys or indices are expected, so an index present only on the device fails
          // validation.
          final TableInfo _info = new TableInfo(_table, _columns.get(_table), new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
          final TableInfo _existing = TableInfo.read(_db, _table);
          // Stops at the first differing table in TABLES order, reporting both descriptions.
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, _table + ".\n Expected:\n" + _info + "\n Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1411466e636d2dccd523aa1bb586ea37");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No views or shadow tables, so change notifications track just the TABLES.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread; the assert throws otherwise.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All rows are deleted in one transaction, so a failure leaves every table as it was.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure. The checkpoint flushes the write-ahead log, and VACUUM, which
      // SQLite rejects inside a transaction, runs only when no outer transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoriteDao favoriteDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    }
    // The unsynchronized read above serves the usual case; the lock and the second check ensure
    // only one DAO is built.
    synchronized (this) {
      if (_favoriteDao == null) {
        _favoriteDao = new FavoriteDaoImpl(this);
      }
      return _favoriteDao;
    }
  }

  @Override
  public HistoryDao settingsDao() {
    if (_historyDao != null) {
      return _historyDao;
    }
    synchronized (this) {
      if (_historyDao == null) {
        _historyDao = new HistoryDaoImpl(this);
      }
      return _historyDao;
    }
  }

  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    }
    synchronized (this) {
      if (_groupDao == null) {
        _groupDao = new GroupDaoImpl(this);
      }
      return _groupDao;
    }
  }
}
