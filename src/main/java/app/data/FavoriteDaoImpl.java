package app.data;

/**
 * Holds the database and the statements used for favorite records.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
  public b.v.g_2 __db;

  public final b.v.b_2<Favorite> __insertionAdapterOfFavorite;

  public final b.v.l __deleteAdapter;

  public FavoriteDaoImpl(b.v.g_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new b.v.b_2<Favorite>(__db) {
      @Override
      public String b() {
        // INSERT OR REPLACE replaces a row that conflicts on a unique key instead of failing.
        // Which columns are unique is set by the table schema.
        return "INSERT OR REPLACE INTO `favorites` (`groupId`,`packageName`) VALUES (?,?)";
      }

      @Override
      public void d(b.x.a.f.f_2 statement, Favorite value) {
        statement.b.bindLong(1, value.groupId);
        if (value.packageName == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindString(2, value.packageName);
        }
      }
    };
    this.__deleteAdapter = new b.v.l(__db) {
      @Override
      public String b() {
        // Removes every favorite row with this package name, in all groups.
        return "delete from `favorites` where `packageName` = ?";
      }
    };
  }
}
