/*
 * Holds backup screen arguments in a raw HashMap keyed by name, with showManageFiles as the only
 * one read. Equality, hashing and the text form are defined over that flag.
 */
package app.ui.history.backup;

import app.util.TextHelper;

import java.util.HashMap;

public class BackupHistoryArgs {
    public final HashMap arguments = new HashMap();

    public BackupHistoryArgs() {
    }

    public boolean getShowManageFiles() {
        // The stored value is unboxed to boolean, so the key must be present with a Boolean value
        // before this is called.
        return (boolean) arguments.get("showManageFiles");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || BackupHistoryArgs.class != object.getClass()) {
            return false;
        }

        BackupHistoryArgs that = (BackupHistoryArgs) object;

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
        // Gives 31 * 1 + 1 = 32 when the flag is true and 31 when it is false.
        result = 31 * result + (getShowManageFiles()?1:0);
        return result;
    }

    @Override
    public String toString() {
        return TextHelper.startBuilder("BackupHistoryActivityArgs{" +
                "showManageFiles=").append(getShowManageFiles()).append("}").toString();
    }
}
