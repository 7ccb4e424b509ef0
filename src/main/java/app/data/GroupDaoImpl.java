package app.data;

/**
 * Holds the database and the statement used for group records.
 */
public final class GroupDaoImpl extends GroupDao {
  public b.v.g_2 __db;

  public final b.v.b_2<Group> __insertionAdapterOfGroup;

  public GroupDaoImpl(b.v.g_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new b.v.b_2<Group>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) turns an id of 0 into NULL, so name-only groups carry no explicit id. A
        // nonzero id replaces the row that has that id.
        return "INSERT OR REPLACE INTO `groups` (`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void d(b.x.a.f.f_2 statement, Group value) {
        statement.b.bindLong(1, value.id);
        if (value.name == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindString(2, value.name);
        }
      }
    };
  }

}
