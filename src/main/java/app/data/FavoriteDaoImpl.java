/*
 * Builds the two reusable SQL statements for the favorites table on top of a Room database. Other
 * classes reach the public database field and these adapters directly, and run the inserts and
 * deletes inside their own transactions.
 */
package app.data;

/**
 * Holds the database and the statements used for favorite records.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
  public androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<Favorite> insertionAdapter;

  public final androidx.room.SharedSQLiteStatement deleteAdapter;

  public FavoriteDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<Favorite>(database) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that collides with an existing row on a uniqueness constraint
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `favorites` (`groupId`,`packageName`) VALUES (?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Favorite value) {
        statement.bindLong(1, value.groupId);
        // A null package name is bound as SQL NULL, so bindString is only ever given a non-null
        // value.
        if (value.packageName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.packageName);
        }
      }
    };
    this.deleteAdapter = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every row with the bound package name; the caller must bind parameter 1 before
        // executing.
        return "delete from `favorites` where `packageName` = ?";
      }
    };
  }
}
