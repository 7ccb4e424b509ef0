/*
 * Holds the backup-favorites screen's launch arguments in a raw map and reads the
 * "showManageFiles" flag from it. Equality and hashing depend only on that flag.
 */
package app.ui.favorites.backup;

import app.util.TextHelper;

import java.util.HashMap;

public class BackupFavoritesActivityArgs {
  public final HashMap arguments = new HashMap();

  public boolean getShowManageFiles() {
    // The value is unboxed, so a missing or null entry throws NullPointerException, and equals,
    // hashCode and toString all call this getter.
    return (Boolean) arguments.get("showManageFiles");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || BackupFavoritesActivityArgs.class != object.getClass()) {
        return false;
    }

    BackupFavoritesActivityArgs that = (BackupFavoritesActivityArgs) object;

    if (arguments.containsKey("showManageFiles") != that.arguments.containsKey("showManageFiles")) {
      return false;
    }
    if (getShowManageFiles() != that.getShowManageFiles()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, true hashes to 31 * 1 + 1 = 32 and false to 31.
    result = 31 * result + (getShowManageFiles() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return TextHelper.startBuilder("BackupFavoritesActivityArgs{")
      .append("showManageFiles=").append(getShowManageFiles())
      .append("}")
      .toString();
  }
}
