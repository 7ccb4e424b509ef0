/*
 * Wraps a raw argument map whose only key read is "package_name", and gives the wrapper value
 * equality and hashing over that one key.
 */
package app.details.host;

import java.util.HashMap;

public class ApplicationDetailsArgs {

    public final HashMap arguments = new HashMap();

    public ApplicationDetailsArgs() {
    }

    public String getPackageName() {
        return (String) arguments.get("package_name");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ApplicationDetailsArgs.class != object
                .getClass()) {
            return false;
        }
        ApplicationDetailsArgs that = (ApplicationDetailsArgs) object;
        // Two instances differ when only one holds the key, even if the other maps it to null;
        // otherwise the names are compared, with null equal to null.
        if (arguments.containsKey("package_name")
                != that.arguments.containsKey("package_name")) {
            return false;
        }
        return getPackageName() == null
                ? that.getPackageName() == null
                : getPackageName().equals(that.getPackageName());
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A missing or null name gives 31, from 31 * 1 + 0.
        result = 31 * result + (getPackageName() != null
                ? getPackageName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ApplicationDetailsFragmentArgs{"
                + "packageName=" + getPackageName() + "}";
    }
}
