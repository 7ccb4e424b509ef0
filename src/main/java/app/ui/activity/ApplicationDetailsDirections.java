/*
 * Describes the navigation action to the application details screen, which carries one string
 * argument under the key package_name. The constructor fills a public map and getArguments copies
 * that entry into a Bundle. equals, hashCode and toString read the value back through
 * getPackageName, so requests built with the same package name compare equal and hash alike.
 */
package app.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import androidx.navigation.NavDirections;

import com.dalrimex.appmanager.samsung_20201030.R;

import java.util.HashMap;

/**
 * Represents a destination to the User Application Details.
 */
public class ApplicationDetailsDirections implements NavDirections {
    /**
     * Raw map from argument key to value; because it is public, code outside this class can change
     * or remove the package_name entry after construction.
     */
    public HashMap arguments;

    /**
     * A null package name is rejected at run time with IllegalArgumentException, because the
     * non-null annotation alone does not stop a null caller.
     */
    public ApplicationDetailsDirections(@NonNull String packageName, NoArgs noArgs) {
        arguments = new HashMap();
        if (packageName == null) {
            throw new IllegalArgumentException("Argument \"package_name\" is marked as non-null but was passed a null value.");
        } else {
            arguments.put("package_name", packageName);
        }
    }

    @Override
    public int getActionId() {
        return R.id.action_application_details;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // If the entry has been removed from the map, the returned Bundle is empty rather than
        // holding the key.
        if (arguments.containsKey("package_name")) {
            String packageName = (String) arguments.get("package_name");
            __outBundle.putString("package_name", packageName);
        }

        return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public String getPackageName() {
        return (String) arguments.get("package_name");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            // Exact class comparison means an instance of a subclass never equals an instance of
            // this class.
            if (object != null && ApplicationDetailsDirections.class == object.getClass()) {
                ApplicationDetailsDirections that = (ApplicationDetailsDirections) object;
                // Key presence is compared before the values, so a request without the entry never
                // equals one that has it.
                if (arguments.containsKey("package_name") != that.arguments.containsKey("package_name")) {
                    return false;
                } else {
                    return getPackageName() == null ? that.getPackageName() == null : getPackageName().equals(that.getPackageName());
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines package name and action ID with the usual factor of 31. Example: with no
        // package name, the result is 961 + getActionId().
        result = 31 * result + (getPackageName() != null ? getPackageName().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionApplicationDetails(actionId=" + getActionId() + "){" +
                "packageName=" + getPackageName() +
                "}";
    }
}
