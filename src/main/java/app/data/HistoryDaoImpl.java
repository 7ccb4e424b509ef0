package app.data;

/**
 * Holds the database and the statements used for operation history records.
 */
public final class HistoryDaoImpl implements HistoryDao {

  public b.v.g_2 __db;

  public final b.v.b_2<HistoryEntry> __insertionAdapterOfHistoryEntry;

  public final b.v.l __deleteAdapter;

  public HistoryDaoImpl(b.v.g_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntry = new b.v.b_2<HistoryEntry>(__db) {
      @Override
      public String b() {
        // rowid goes through nullif(?, 0): an entry with rowid 0 is bound as NULL, and a nonzero
        // rowid replaces the row with that rowid.
        return "INSERT OR REPLACE INTO `operation_history` (`rowid`,`applicationName`,`componentType`,`date`,`label`,`name`,`operation`,`packageName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void d(b.x.a.f.f_2 statement, HistoryEntry value) {
        statement.b.bindLong(1, value.rowid);
        if (value.applicationName == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindString(2, value.applicationName);
        }
        final Integer _tmp;
        // Enums are stored by their id field, so rows already written keep the old number if an id
        // changes.
        _tmp = value.componentType == null ? null : value.componentType.id;
        if (_tmp == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        // The date is stored as epoch milliseconds from getTime(); a null date is stored as NULL.
        _tmp_1 = value.date == null ? null : value.date.getTime();

        if (_tmp_1 == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindLong(4, _tmp_1);
        }
        if (value.label == null) {
          statement.b.bindNull(5);
        } else {
          statement.b.bindString(5, value.label);
        }
        if (value.name == null) {
          statement.b.bindNull(6);
        } else {
          statement.b.bindString(6, value.name);
        }
        final Integer _tmp_2;
        _tmp_2 = value.operation == null ? null : value.operation.id;
        if (_tmp_2 == null) {
          statement.b.bindNull(7);
        } else {
          statement.b.bindLong(7, _tmp_2);
        }
        if (value.packageName == null) {
          statement.b.bindNull(8);
        } else {
          statement.b.bindString(8, value.packageName);
        }
      }
    };
    this.__deleteAdapter = new b.v.l(__db) {
      @Override
      public String b() {
        // There is no where clause, so this clears the entire operation history.
        return "delete from operation_history";
      }
    };
  }

}
