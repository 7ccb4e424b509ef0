/*
 * Builds the reusable insert statement for the groups table. Repository tasks call it through the
 * public adapter inside their own transactions.
 */
package app.data;

/**
 * Holds the database and the statement used for group records.
 */
public final class GroupDaoImpl extends GroupDao {
  public androidx.room.RoomDatabase database;

  public final androidx.room.EntityInsertionAdapter<Group> insertionAdapter;

  public GroupDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<Group>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL. A Group made with the name-only constructor
        // keeps id 0, so its row is written with a NULL id rather than 0.
        return "INSERT OR REPLACE INTO `groups` (`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Group value) {
        statement.bindLong(1, value.id);
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
      }
    };
  }

}
