/*
 * Holds an optional application filter in a raw map under the key "application_filter" and reads
 * it back with a cast. equals compares both key presence and the filter, while hashCode uses only
 * the filter, so equal instances still share a hash.
 */
package ui.application.filter.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrimex.appmanager.ui.application.filter.models.ApplicationFilter;

import java.util.HashMap;

/**
 * Navigation arguments holding the application filter.
 */
public class FilterFragmentArgs {
	/**
	 * Map of arguments
	 */
	public final HashMap arguments = new HashMap();

	public FilterFragmentArgs() {
	}

	/**
	 * Gets the filter settings
	 *
	 * @return Application filter
	 */
	@Nullable
	public ApplicationFilter getApplicationFilter() {
		// Returns null when the key is absent or mapped to null.
		return (ApplicationFilter)arguments.get("application_filter");
	}

	@Override
	public boolean equals(@Nullable final Object object) {
		if(this == object) {
			return true;
		}

		// Exact class comparison, so a subclass instance never equals this one.
		if(object == null || FilterFragmentArgs.class != object.getClass()) {
			return false;
		}

		final FilterFragmentArgs that = (FilterFragmentArgs)object;
		// An absent key and a key mapped to null both yield a null filter, so presence is checked
		// separately.
		if(arguments.containsKey("application_filter") != that.arguments.containsKey("application_filter")) {
			return false;
		}
		if(getApplicationFilter() != null ? !getApplicationFilter().equals(that.getApplicationFilter()) : that.getApplicationFilter() != null) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = 1;
		// With no filter this gives 31 * 1 + 0 = 31.
		result = 31 * result + (getApplicationFilter() != null ? getApplicationFilter().hashCode() : 0);
		return result;
	}

	@NonNull
	@Override
	public String toString() {
		return new StringBuilder("ApplicationFilterFragmentArgs{applicationFilter=").append(getApplicationFilter()).append("}").toString();
	}
}
