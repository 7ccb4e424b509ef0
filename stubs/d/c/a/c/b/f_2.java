// Stand-in (not served under this name): Google Play services' GoogleSignatureVerifier, as CommonUtils calls it under its R8 name.
// No Google certificates are known here, so no package passes the check.
package d.c.a.c.b;

import android.content.Context;
import android.content.pm.PackageInfo;

public class f_2 {
    public final Context a;

    private f_2(Context context) {
        a = context;
    }

    public static f_2 a(Context context) {
        return new f_2(context.getApplicationContext());
    }

    public static boolean d(PackageInfo packageInfo, boolean allowTestKeys) {
        return false;
    }
}
