/*
 * Maps the rows of a Room query into a list of HistoryEntry objects. OperationHistoryRepository
 * hands it to Room's invalidation tracker, which calls it again each time operation_history
 * changes. Column indexes are resolved on each call, the nullable componentType, date and
 * operation values go through the ActivityHelper converters, and the cursor is closed in a finally
 * block. Because call() can run many times, the query is kept for the object's lifetime and
 * released only in finalize().
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ui.helpers.ActivityHelper;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.components.models.Operation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class HistoryQueryCallable implements Callable {
 public RoomSQLiteQuery query;
 public HistoryDaoImpl database;

 public HistoryQueryCallable(HistoryDaoImpl database, RoomSQLiteQuery query) {
  this.database = database;
  this.query = query;
 }

 @Override
 public Object call() {
  // The cursor is not copied into memory (false) and has no cancellation signal (null), so rows
  // are read straight from the live cursor.
  Cursor _cursor = DBUtil.query(database.database, query, false, null);
  try {
   // Throws IllegalArgumentException when a column is absent, so a schema change that drops one of
   // these columns surfaces on the first call.
   int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
   int _cursorIndexOfApplicationName = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationName");
   int _cursorIndexOfComponentType = CursorUtil.getColumnIndexOrThrow(_cursor, "componentType");
   int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
   int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
   int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
   int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
   int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
   final List<HistoryEntry> _result = new ArrayList(_cursor.getCount());
   while (_cursor.moveToNext()) {
    final HistoryEntry _item;
    final long _tmpRowId;
    _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
    final String _tmpApplicationName;
    _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
    final ComponentType _tmpComponentType;
    final Integer _tmp;
    // The isNull check comes first because getInt cannot represent SQL NULL. A NULL componentType
    // therefore reaches toComponentType as null, not as 0.
    if (_cursor.isNull(_cursorIndexOfComponentType)) {
     _tmp = null;
    } else {
     _tmp = _cursor.getInt(_cursorIndexOfComponentType);
    }
    _tmpComponentType = ActivityHelper.toComponentType(_tmp);
    final Date _tmpDate;
    final Long _tmp_1;
    // Dates are stored as a long. A NULL date reaches toDate as null rather than as 0.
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
   // Closed in finally so that a throwing lookup or converter does not leak the cursor. The query
   // itself stays held for the next invalidation.
   _cursor.close();
  }
 }

 @Override
 public void finalize() {
  // Gives the query back to Room's pool only when the callable is collected, since the LiveData
  // may call it again at any time before that.
  query.release();
 }
}
