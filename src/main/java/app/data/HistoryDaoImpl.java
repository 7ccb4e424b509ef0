/*
 * Builds the reusable insert and clear statements for the operation_history table, turning
 * HistoryEntry fields into SQL values. Callers use the public database and adapters inside their
 * own transactions.
 */
package app.data;

/**
 * Holds the database and the statements used for operation history records.
 */
public final class HistoryDaoImpl implements HistoryDao {

  public androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<HistoryEntry> insertionAdapter;

  public final androidx.room.SharedSQLiteStatement deleteAdapter;

  public HistoryDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<HistoryEntry>(database) {
      @Override
      public String createQuery() {
        // The eight placeholders follow the column list, so bind index 1 is rowid and index 8 is
        // packageName. nullif writes a rowid of 0 as NULL instead of 0.
        return "INSERT OR REPLACE INTO `operation_history` (`rowid`,`applicationName`,`componentType`,`date`,`label`,`name`,`operation`,`packageName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, HistoryEntry value) {
        statement.bindLong(1, value.rowid);
        if (value.applicationName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.applicationName);
        }
        final Integer _tmp;
        // The component type is stored as its integer id field, and a null componentType becomes
        // NULL.
        _tmp = value.componentType == null ? null : value.componentType.id;
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        // The date is stored as milliseconds since the epoch from getTime. For example, a Date one
        // second after the epoch is stored as 1000, and a null date is stored as NULL.
        _tmp_1 = value.date == null ? null : value.date.getTime();

        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (value.label == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.label);
        }
        if (value.name == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.name);
        }
        final Integer _tmp_2;
        // The operation is stored the same way as the component type: by its id, or as NULL.
        _tmp_2 = value.operation == null ? null : value.operation.id;
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        if (value.packageName == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.packageName);
        }
      }
    };
    this.deleteAdapter = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // This statement has no where clause, so executing it empties the whole history table.
        return "delete from operation_history";
      }
    };
  }

}
