/*
 * Stores and reads the operation history table through Room. The constructor builds a LiveData
 * list, newest date first, that Room re-queries whenever operation_history is invalidated. Each
 * AsyncTask wraps one database action for a worker thread: running the DAO's delete statement,
 * deleting rows by rowid, inserting entries, or loading the same date-ordered list once. Every
 * task casts the HistoryDao it is given to HistoryDaoImpl to reach its database and adapters, and
 * the write tasks run inside a transaction that commits only if the statement returns normally.
 */
package app.data;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.ui.helpers.ActivityHelper;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.database.AppManagerDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OperationHistoryRepository {
 public HistoryDao dao;
 public final LiveData<List<HistoryEntry>> operations;

 public OperationHistoryRepository(Application application) {
  // The DAO comes from settingsDao() and is cast on the next line, so it must be a HistoryDaoImpl
  // or construction fails with ClassCastException.
  dao = AppManagerDatabase.getInstance(application).settingsDao();
  HistoryDaoImpl _dao = (HistoryDaoImpl) dao;
  final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from operation_history order by date desc", 0);
  // The callable keeps this statement for its whole lifetime, so the statement is not released
  // here.
  operations = _dao.database.getInvalidationTracker().createLiveData(new String[]{"operation_history"}, false, new HistoryQueryCallable(_dao, _statement));
 }

 /**
  * Runs the DAO's shared delete statement with no bound arguments, inside one transaction.
  */
 public static class ClearHistoryTask extends AsyncTask<Void, Void, Void> {
  public HistoryDao dao;

  public ClearHistoryTask(HistoryDao dao) {
   this.dao = dao;
  }

  @Override
  public Void doInBackground(Void[] params) {
   HistoryDaoImpl _dao = (HistoryDaoImpl) dao;
   // Room throws here on the main thread unless the database allows main-thread queries.
   // doInBackground normally runs on a worker thread, so this passes in ordinary execute() use.
   _dao.database.assertNotMainThread();
   final SupportSQLiteStatement _stmt = _dao.deleteAdapter.acquire();
   // setTransactionSuccessful() runs only when executeUpdateDelete() returns normally.
   // endTransaction() runs either way, and then the shared delete statement is released, even
   // when the delete throws.
   _dao.database.beginTransaction();
   try {
    _stmt.executeUpdateDelete();
    _dao.database.setTransactionSuccessful();
    return null;
   } finally {
    _dao.database.endTransaction();
    _dao.deleteAdapter.release(_stmt);
   }
  }
 }

 /**
  * Each Long in params is one rowid to delete. An id with no matching row changes nothing.
  */
 public static class DeleteHistoryTask extends AsyncTask<Long, Void, Void> {
  public HistoryDao dao;

  public DeleteHistoryTask(HistoryDao dao) {
   this.dao = dao;
  }

  @Override
  public Void doInBackground(Long[] params) {
   HistoryDaoImpl _dao = (HistoryDaoImpl) dao;
   _dao.database.assertNotMainThread();
   StringBuilder _stringBuilder = new StringBuilder();
   _stringBuilder.append("delete from `operation_history` where `rowid` in (");
   // Appends one comma-separated ? per id. For three ids the SQL becomes delete from
   // `operation_history` where `rowid` in (?,?,?).
   StringUtil.appendPlaceholders(_stringBuilder, params.length);
   _stringBuilder.append(")");
   final String _sql = _stringBuilder.toString();
   final SupportSQLiteStatement _stmt = _dao.database.compileStatement(_sql);
   // SQLite bind indexes start at 1, and each id takes the next index in array order. A null id is
   // bound as NULL, which an IN test never matches, so it deletes nothing.
   int _argIndex = 1;
   for (Long _item : params) {
    if (_item == null) {
     _stmt.bindNull(_argIndex);
    } else {
     _stmt.bindLong(_argIndex, _item);
    }
    _argIndex ++;
   }
   // All binding finishes before beginTransaction() is called, so a failure while binding never
   // reaches the beginTransaction()/endTransaction() pair.
   _dao.database.beginTransaction();
   try {
    _stmt.executeUpdateDelete();
    _dao.database.setTransactionSuccessful();
    return null;
   } finally {
    _dao.database.endTransaction();
   }
  }
 }

 public static class HistoryEntryTask extends AsyncTask<HistoryEntry, Void, Void> {
  public HistoryDao dao;

  public HistoryEntryTask(HistoryDao dao) {
   this.dao = dao;
  }

  @Override
  public Void doInBackground(HistoryEntry[] params) {
   HistoryDaoImpl _dao = (HistoryDaoImpl) dao;
   _dao.database.assertNotMainThread();
   _dao.database.beginTransaction();
   try {
    // All entries are inserted on one shared statement inside one transaction, which insert
    // releases even after a failed insert. If any entry throws, setTransactionSuccessful() is
    // skipped for the whole batch.
    _dao.insertionAdapter.insert(params);
    _dao.database.setTransactionSuccessful();
    return null;
   } finally {
    _dao.database.endTransaction();
   }
  }
 }

 public static class LoadHistoryTask extends AsyncTask<Void, Void, List<HistoryEntry>> {
  public HistoryDao dao;

  public LoadHistoryTask(HistoryDao dao) {
   this.dao = dao;
  }

  @Override
  public List<HistoryEntry> doInBackground(Void[] params) {
   HistoryDaoImpl _dao = (HistoryDaoImpl) dao;
   // Uses the same statement text as the LiveData query and has no bind arguments, so it returns
   // the same newest-first list, read once.
   final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from operation_history order by date desc", 0);
   _dao.database.assertNotMainThread();
   // Runs synchronously on the worker thread, and the list becomes the task's result instead of
   // being pushed through LiveData.
   Cursor _cursor = DBUtil.query(_dao.database, _statement, false, null);
   try {
    int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
    int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationName");
    int _cursorIndexOfComponentType = CursorUtil.getColumnIndexOrThrow(_cursor, "componentType");
    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
    int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
    int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
    // Sized to the row count. An empty table gives an empty list.
    final List<HistoryEntry> _result = new ArrayList(_cursor.getCount());
    while (_cursor.moveToNext()) {
     final HistoryEntry _item;
     final long _tmpRowId;
     _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
     final String _tmpApplicationName;
     _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
     final ComponentType _tmpComponentType;
     final Integer _tmp;
     // NULL columns are passed to the converters as null, because getInt and getLong cannot report
     // NULL.
     if (_cursor.isNull(_cursorIndexOfComponentType)) {
      _tmp = null;
     } else {
      _tmp = _cursor.getInt(_cursorIndexOfComponentType);
     }
     _tmpComponentType = ActivityHelper.toComponentType(_tmp);
     final Date _tmpDate;
     final Long _tmp_1;
     if (_cursor.isNull(_cursorIndexOfDate)) {
      _tmp_1 = null;
     } else {
      _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
     }
     _tmpDate = ActivityHelper.toDate(_tmp_1);
     final String _tmpLabel;
     _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
     final String _tmpName;
     _tmpName = _cursor.getString(_cursorIndexOfName);
     final Operation _tmpOperation;
     final Integer _tmp_2;
     if (_cursor.isNull(_cursorIndexOfOperation)) {
      _tmp_2 = null;
     } else {
      _tmp_2 = _cursor.getInt(_cursorIndexOfOperation);
     }
     _tmpOperation = ActivityHelper.toOperation(_tmp_2);
     final String _tmpPackageName;
     _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
     _item = new HistoryEntry(_tmpRowId,_tmpApplicationName,_tmpComponentType,_tmpDate,_tmpLabel,_tmpName,_tmpOperation,_tmpPackageName);
     _result.add(_item);
    }
    return _result;
   } finally {
    _cursor.close();
    // This statement is local to the call, so release() follows the cursor close directly, unlike the
    // callables that keep theirs.
    _statement.release();
   }
  }
 }
}
