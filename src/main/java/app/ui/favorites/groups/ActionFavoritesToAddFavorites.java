/*
 * Navigation action from the favorites screen to the add-favorites destination that carries one
 * required PackageSet under the "applications" key. The constructor stores the set in the
 * arguments map. getArguments copies it into a Bundle as a Parcelable or a Serializable, depending
 * on what PackageSet implements. equals, hashCode and toString all read the set back through
 * getApplications, so two actions holding equal sets compare equal.
 */
package app.ui.favorites.groups;

import android.os.Bundle;
import android.os.Parcelable;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.samsung_20201030.R;

import java.io.Serializable;
import java.util.HashMap;

public class ActionFavoritesToAddFavorites implements androidx.navigation.NavDirections {

    /**
     * Keyed by argument name; the constructor fills only the "applications" entry.
     */
    public HashMap arguments = new HashMap();

    public ActionFavoritesToAddFavorites(PackageSet applications, FavoritesDirections directions) {
        // Null is rejected here, so an action built through this constructor starts with a
        // non-null set.
        if (applications == null) {
            throw new IllegalArgumentException("Argument \"applications\" is marked as non-null but was passed a null value.");
        }
        arguments.put("applications", applications);
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("applications")) {
            PackageSet applications = (PackageSet) arguments.get("applications");
            // The branch depends on the interfaces PackageSet implements, checked at runtime.
            // Parcelable is tried first and Serializable second; if PackageSet implements neither,
            // building the Bundle throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(PackageSet.class) || applications == null) {
                __outBundle.putParcelable("applications", Parcelable.class.cast(applications));
            } else if (Serializable.class.isAssignableFrom(PackageSet.class)) {
                __outBundle.putSerializable("applications", Serializable.class.cast(applications));
            } else {
                throw new UnsupportedOperationException(PackageSet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __outBundle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getActionId() {
        return R.id.action_favorites_to_add_favorites;
    }

    public PackageSet getApplications() {
        return (PackageSet) arguments.get("applications");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ActionFavoritesToAddFavorites.class != object.getClass()) {
            return false;
        }
        ActionFavoritesToAddFavorites that = (ActionFavoritesToAddFavorites) object;
        // Checks whether the key is present before comparing values, so an action lacking the key
        // differs from one whose key maps to null.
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
        // Uses the usual multiplier 31: with a null set the result is 31, and the next line gives
        // 31 * 31 + action id, that is 961 + action id.
        result = 31 * result + (getApplications() != null ? getApplications().hashCode() : 0);
        result = 31 * result + R.id.action_favorites_to_add_favorites;
        return result;
    }

    @Override
    public String toString() {
        return "ActionFavoritesToAddFavorites(actionId=" + R.id.action_favorites_to_add_favorites +
        "){" +
        "applications=" + getApplications() +
        "}";
    }
}
