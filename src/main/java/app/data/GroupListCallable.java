package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads all group records for the observed groups.
 */
public class GroupListCallable implements Callable {
  public GroupDaoImpl dao;

  public b.v.i_2 _statement;

  public GroupListCallable(GroupDaoImpl dao, b.v.i_2 _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public Object call() {
    // _statement is kept across calls and released only in finalize.
    final Cursor _cursor = b.v.o.b_2.a(dao.__db, _statement, false, null);
    final ArrayList<Group> _result;
    try {
      final int _cursorIndexOfId = b.t.m.d(_cursor, "id");
      final int _cursorIndexOfName = b.t.m.d(_cursor, "name");
      _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        // The name-only constructor leaves id at 0, so the stored id is assigned right after.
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
    _statement.U();
  }

}
