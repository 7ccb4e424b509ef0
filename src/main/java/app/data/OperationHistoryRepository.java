package app.data;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.ui.helpers.ActivityHelper;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.database.AppManagerDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Exposes the history as observable data and provides background tasks to insert, delete, clear
 * and load it. Every task casts its HistoryDao to HistoryDaoImpl, so any other implementation
 * fails with ClassCastException.
 */
public class OperationHistoryRepository {
 public HistoryDao dao;
 public final LiveData<List<HistoryEntry>> operations;

 public OperationHistoryRepository(Application application) {
  dao = AppManagerDatabase.getInstance(application).settingsDao();
  HistoryDaoImpl _dao = (HistoryDaoImpl) dao;
  // Newest entries come first. The 0 matches the statement having no bind arguments.
  final b.v.i_2 _statement = b.v.i_2.S("select * from operation_history order by date desc", 0);
  // The callable keeps this statement for its whole lifetime, so the statement is not passed to
  // U() here.
  operations = _dao.database.e.b(new String[]{"operation_history"}, false, new HistoryQueryCallable(_dao, _statement));
 }

 public static class ClearOperationsTask extends AsyncTask<Void, Void, Void> {
  public HistoryDao dao;

  public ClearOperationsTask(HistoryDao dao) {
   this.dao = dao;
  }

  @Override
  public Void doInBackground(Void[] params) {
   HistoryDaoImpl _dao = (HistoryDaoImpl) dao;
   _dao.database.b();
   final b.x.a.f.f_2 _stmt = _dao.deleteAdapter.a();
   // k() runs only when N() returns normally. g() runs either way, and then the shared delete
   // statement is checked.
   _dao.database.c();
   try {
    _stmt.N();
    _dao.database.k();
    return null;
   } finally {
    _dao.database.g();
    b.v.l sharedStatement = _dao.deleteAdapter;
    // This reset applies only when the statement obtained above is the adapter's current c. It
    // runs even when the delete throws.
    if (_stmt == sharedStatement.c) {
      sharedStatement.a.set(false);
    } 
   }
  }
 }

 public static class DeleteOperationsTask extends AsyncTask<Long, Void, Void> {
  public HistoryDao dao;

  public DeleteOperationsTask(HistoryDao dao) {
   this.dao = dao;
  }

  @Override
  public Void doInBackground(Long[] params) {
   HistoryDaoImpl _dao = (HistoryDaoImpl) dao;
   _dao.database.b();
   StringBuilder _stringBuilder = new StringBuilder();
   _stringBuilder.append("delete from `operation_history` where `rowid` = ");
   b.v.o.c_2.a(_stringBuilder, params.length);
   final String _sql = _stringBuilder.toString();
   final b.x.a.f.f_2 _stmt = _dao.database.d(_sql);
   // Bind indexes are 1-based and follow the order of params. A null id is bound as SQL NULL
   // rather than being skipped.
   int _argIndex = 1;
   for (Long _item : params) {
    if (_item == null) {
     _stmt.b.bindNull(_argIndex);
    } else {
     _stmt.b.bindLong(_argIndex, _item);
    }
    _argIndex ++;
   }
   // All binding finishes before c() is called, so a failure while binding never reaches the
   // c()/g() pair.
   _dao.database.c();
   try {
    _stmt.N();
    _dao.database.k();
    return null;
   } finally {
    _dao.database.g();
   }
  }
 }

 public static class InsertOperationsTask extends AsyncTask<HistoryEntry, Void, Void> {
  public HistoryDao dao;

  public InsertOperationsTask(HistoryDao dao) {
   this.dao = dao;
  }

  @Override
  public Void doInBackground(HistoryEntry[] params) {
   HistoryDaoImpl _dao = (HistoryDaoImpl) dao;
   _dao.database.b();
   _dao.database.c();
   try {
    b.v.b_2<HistoryEntry> _insertionAdapter = _dao.insertionAdapter;
    final b.x.a.f.f_2 _stmt = _insertionAdapter.a();
    try {
     // All entries are bound and executed on one statement between c() and g(). If any entry
     // throws, k() is skipped for the whole batch.
     for (HistoryEntry _item :  params) {
      _insertionAdapter.d(_stmt, _item);
      _stmt.a();
     }
    } finally {
     // c(_stmt) runs even after a failed insert, and always before the outer g().
     _insertionAdapter.c(_stmt);
    }
    _dao.database.k();
    return null;
   } finally {
    _dao.database.g();
   }
  }
 }

 public static class LoadOperationsTask extends AsyncTask<Void, Void, List<HistoryEntry>> {
  public HistoryDao dao;

  public LoadOperationsTask(HistoryDao dao) {
   this.dao = dao;
  }

  @Override
  public List<HistoryEntry> doInBackground(Void[] params) {
   HistoryDaoImpl _dao = (HistoryDaoImpl) dao;
   final b.v.i_2 _statement = b.v.i_2.S("select * from operation_history order by date desc", 0);
   _dao.database.b();
   Cursor _cursor = b.v.o.b_2.a(_dao.database, _statement, false, null);
   try {
    int _cursorIndexOfRowId = b.t.m.d(_cursor, "rowid");
    int _cursorIndexOfApplicationName = b.t.m.d(_cursor, "applicationName");
    int _cursorIndexOfComponentType = b.t.m.d(_cursor, "componentType");
    int _cursorIndexOfDate = b.t.m.d(_cursor, "date");
    int _cursorIndexOfLabel = b.t.m.d(_cursor, "label");
    int _cursorIndexOfName = b.t.m.d(_cursor, "name");
    int _cursorIndexOfOperation = b.t.m.d(_cursor, "operation");
    int _cursorIndexOfPackageName = b.t.m.d(_cursor, "packageName");
    // An empty table gives an empty list.
    final List<HistoryEntry> _result = new ArrayList(_cursor.getCount());
    while (_cursor.moveToNext()) {
     final HistoryEntry _item;
     final long _tmpRowId;
     _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
     final String _tmpApplicationName;
     _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
     final ComponentType _tmpComponentType;
     final Integer _tmp;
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
    // This statement is local to the call, so U() follows the cursor close directly, unlike the
    // callables that keep theirs.
    _statement.U();
   }
  }
 }
}
