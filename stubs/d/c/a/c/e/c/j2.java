package d.c.a.c.e.c;

import android.net.Uri;

/** Stand-in for the measurement SDK's flag content-URI helper (a = the flags URI of a package), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public final class j2 {
    public static Uri a(String packageName) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
