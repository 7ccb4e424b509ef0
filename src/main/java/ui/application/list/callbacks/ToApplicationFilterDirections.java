/*
 * Describes the navigation action from the application list to the filter screen, carrying one
 * required ApplicationFilter under the key application_filter. A null filter is rejected at
 * construction; getArguments places the filter in a Bundle, choosing Parcelable or Serializable
 * storage by the filter's type, and equals, hashCode and toString depend only on the stored
 * filter, so directions holding equal filters compare equal.
 */
package ui.application.list.callbacks;

import android.os.Bundle;
import android.os.Parcelable;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;

import java.io.Serializable;
import java.util.HashMap;

public class ToApplicationFilterDirections implements androidx.navigation.NavDirections
{
    public HashMap arguments;

    /**
     * The marker argument is ignored and may be null.
     */
    public ToApplicationFilterDirections(ApplicationFilter applicationFilter, SyntheticConstructorMarker marker) {
        arguments = new HashMap();
        if (applicationFilter == null) {
            throw new IllegalArgumentException("Argument \"application_filter\" is marked as non-null but was passed a null value.");
        }
        arguments.put("application_filter", applicationFilter);
    }

    @Override
    public int getActionId() {
        return R.id.action_application_list_to_application_filter;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("application_filter")) {
            ApplicationFilter applicationFilter = (ApplicationFilter)arguments.get("application_filter");
            // Parcelable is tried first; a type implementing neither interface makes this method
            // throw UnsupportedOperationException when navigation asks for the arguments.
            if (Parcelable.class.isAssignableFrom(ApplicationFilter.class) || applicationFilter == null) {
                bundle.putParcelable("application_filter", Parcelable.class.cast(applicationFilter));
            } else if (Serializable.class.isAssignableFrom(ApplicationFilter.class)) {
                bundle.putSerializable("application_filter", Serializable.class.cast(applicationFilter));
            } else {
                throw new UnsupportedOperationException(ApplicationFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        return bundle;
    }

    public ApplicationFilter getApplicationFilter() {
        return (ApplicationFilter)arguments.get("application_filter");
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && ToApplicationFilterDirections.class == object.getClass()) {
                ToApplicationFilterDirections other = (ToApplicationFilterDirections)object;
                // Negating both sides leaves the comparison unchanged: the check fails only when
                // exactly one object holds the key.
                if (!arguments.containsKey("application_filter") != !other.arguments.containsKey("application_filter")) {
                    return false;
                } else if (this.getApplicationFilter() != null) {
                    if (!this.getApplicationFilter().equals(other.getApplicationFilter())) {
                        return false;
                    }
                } else if (other.getApplicationFilter() != null){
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
        // Example: a null filter gives (0 + 31) * 31 = 961 plus the fixed constant; a filter whose
        // hash code is 1 gives 32 * 31 = 992 plus the constant.
        return ((this.getApplicationFilter() != null ? this.getApplicationFilter().hashCode() : 0) + 31) * 31 + 2131361844;
    }

    @Override
    public String toString() {
        // The string embeds the action id and the filter's own toString output.
        return "ActionApplicationListToApplicationFilter(actionId=" + R.id.action_application_list_to_application_filter + "){applicationFilter=" + this.getApplicationFilter() + "}";
    }
}
