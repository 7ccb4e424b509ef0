/*
 * Holds the add-favorites screen's launch arguments in a raw map and reads the package set stored
 * under the "applications" key. Equality and hashing look only at that key, so two instances
 * holding equal sets compare equal whatever other entries their maps hold.
 */
package app.ui.favorites.add;

import com.dalrimex.appmanager.collections.PackageSet;

import app.util.TextHelper;

import java.util.HashMap;

public class AddFavoritesActivityArgs {
  public final HashMap arguments = new HashMap();

  /**
   * Returns null when the key is absent, and the cast fails if a value of another type was stored.
   */
  public PackageSet getApplications() {
    return (PackageSet) arguments.get("applications");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || AddFavoritesActivityArgs.class != object.getClass()) {
        return false;
    }

    AddFavoritesActivityArgs that = (AddFavoritesActivityArgs) object;

    if (arguments.containsKey("applications") != that.arguments.containsKey("applications")) {
      return false;
    }
    if (getApplications() != null ? !getApplications().equals(that.getApplications()) : that.getApplications() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getApplications() != null ? getApplications().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return TextHelper.startBuilder("AddFavoritesActivityArgs{")
      .append("applications=").append(getApplications())
      .append("}")
      .toString();
  }
}
