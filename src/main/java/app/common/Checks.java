package app.common;

import android.os.Build;

/**
 * Argument and platform checks used while the app object starts.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T assertNotNull(T object, String name) {
        if (object == null) {
            throw new AssertionError(name + " must not be null");
        }
        return object;
    }

    public static boolean isAtLeastSdk(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}
