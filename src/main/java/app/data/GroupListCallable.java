/*
 * Maps each row of a groups query to a Group for the live group list. Room's invalidation tracker
 * runs it again whenever the groups table changes, and the rows come back in the order the
 * supplied statement asks for.
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads all group records for the observed groups.
 */
public class GroupListCallable implements Callable {
  public GroupDaoImpl dao;

  public RoomSQLiteQuery _statement;

  public GroupListCallable(GroupDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public Object call() {
    final Cursor _cursor = DBUtil.query(dao.database, _statement, false, null);
    final ArrayList<Group> _result;
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The Group is built from its name alone, and its id is then overwritten from the row,
        // replacing the 0 that constructor leaves.
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final Group _item = new Group(_tmpName);
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _result.add(_item);
      }
    } finally {
      _cursor.close();
    }
    return _result;
  }

  @Override
  public void finalize() {
    // The statement is released here rather than in call, so it stays usable for every refresh
    // until this object is collected.
    _statement.release();
  }

}
