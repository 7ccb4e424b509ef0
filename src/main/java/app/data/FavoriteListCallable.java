/*
 * Reads a favorites query into a list of Favorite objects. The repository hands it to Room's
 * invalidation tracker, which calls it again to refresh the observed list whenever the favorites
 * table changes.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads all favorite records for the observed favorites.
 */
public class FavoriteListCallable implements Callable {
  public FavoriteDaoImpl dao;

  public RoomSQLiteQuery _statement;

  public FavoriteListCallable(FavoriteDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public Object call() {
    // _statement is not released here. _statement.release() runs only in finalize, so the statement
    // stays usable across repeated calls.
    final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
    final ArrayList<Favorite> _result;
    try {
      // Column positions are found by name on each call, so the loop does not depend on the column
      // order of select *. A missing column throws before any row is read.
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      // The list is sized to the row count, so an empty table gives an empty list rather than
      // null.
      _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _result.add(new Favorite(_tmpPackageName, _tmpGroupId));
      }
    } finally {
      // Only the cursor is closed here, even when reading a row throws; the statement stays open
      // for the next refresh.
      _cursor.close();
    }
    return _result;
  }

  @Override
  public void finalize() {
    _statement.release();
  }

}
