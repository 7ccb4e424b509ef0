package app.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads all favorite records for the observed favorites.
 */
public class FavoriteListCallable implements Callable {
  public FavoriteDaoImpl dao;

  public b.v.i_2 _statement;

  public FavoriteListCallable(FavoriteDaoImpl dao, b.v.i_2 _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public Object call() {
    // _statement is not released here. _statement.U() runs only in finalize, so the statement
    // stays usable across repeated calls.
    final Cursor _cursor = b.v.o.b_2.a(dao.__db, _statement, false, null);
    final ArrayList<Favorite> _result;
    try {
      // Columns are found by name, so their order in the table does not matter.
      final int _cursorIndexOfGroupId = b.t.m.d(_cursor, "groupId");
      final int _cursorIndexOfPackageName = b.t.m.d(_cursor, "packageName");
      _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        final String _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        _result.add(new Favorite(_tmpPackageName, _tmpGroupId));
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
