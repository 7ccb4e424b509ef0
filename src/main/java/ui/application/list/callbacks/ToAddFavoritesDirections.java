/*
 * Describes the navigation action from the application list to the add-favorites screen, carrying
 * one required PackageSet under the key applications. The constructor rejects a null set;
 * getArguments turns the stored set into a Bundle entry, and equals, hashCode and toString depend
 * only on that set, so two directions with equal sets compare equal.
 */
package ui.application.list.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import com.dalrimex.appmanager.collections.PackageSet;
import com.dalrimex.appmanager.samsung_20201030.R;

import java.io.Serializable;
import java.util.HashMap;

public class ToAddFavoritesDirections implements androidx.navigation.NavDirections
{
    public HashMap arguments;

    /**
     * The marker parameter is not used; AddFavoritesClickListener passes null.
     */
    public ToAddFavoritesDirections(PackageSet applications, SyntheticConstructorMarker marker) {
        arguments = new HashMap();
        if (applications == null) {
            throw new IllegalArgumentException("Argument \"applications\" is marked as non-null but was passed a null value.");
        } else {
            arguments.put("applications", applications);
            return;
        }
    }

    @Override
    public int getActionId() {
        return R.id.action_application_list_to_add_favorites;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("applications")) {
            PackageSet applications = (PackageSet)arguments.get("applications");
            // The type check decides how the set is stored: as a Parcelable when PackageSet
            // implements it or when the value is null, otherwise as a Serializable, and any other
            // type throws.
            if (Parcelable.class.isAssignableFrom(PackageSet.class) || applications == null) {
                bundle.putParcelable("applications", Parcelable.class.cast(applications));
            } else if (Serializable.class.isAssignableFrom(PackageSet.class)) {
                bundle.putSerializable("applications", Serializable.class.cast(applications));
            } else {
                throw new UnsupportedOperationException(PackageSet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        return bundle;
    }

    public PackageSet getApplications() {
        return (PackageSet)arguments.get("applications");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && ToAddFavoritesDirections.class == object.getClass()) {
                ToAddFavoritesDirections other = (ToAddFavoritesDirections)object;
                // Both must hold the key or both lack it before the values are compared; two null
                // sets count as equal.
                if (arguments.containsKey("applications") != other.arguments.containsKey("applications")) {
                    return false;
                } else if (this.getApplications() != null) {
                    if (!this.getApplications().equals(other.getApplications())) {
                        return false;
                    }
                } else if (other.getApplications() != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // For a null set the value is (0 + 31) * 31 = 961 plus the fixed constant; otherwise the
        // set's hash code takes the place of 0.
        return ((this.getApplications() != null ? this.getApplications().hashCode() : 0) + 31) * 31 + 2131361843;
    }

    @Override
    public String toString() {
        return "ActionApplicationListToAddFavorites(actionId=" + R.id.action_application_list_to_add_favorites + "){applications=" + this.getApplications() + "}";
    }
}
