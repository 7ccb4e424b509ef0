// Stand-in (not served under this name): Google Play services' GooglePlayServicesUtilLight test-keys rule, under its R8 name.
// This build accepts no test keys.
package d.c.a.c.b;

import android.content.Context;

public final class e_2 {
    private e_2() {
    }

    public static boolean a(Context context) {
        return false;
    }
}
