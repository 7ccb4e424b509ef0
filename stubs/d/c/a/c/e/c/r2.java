package d.c.a.c.e.c;

import android.net.Uri;

/** Stand-in for the measurement SDK's PhenotypeFlag.Factory (c = boolean flag), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public final class r2 {
    public final Uri a;

    public r2(Uri uri) {
        a = uri;
    }

    public m2<Boolean> c(String name, boolean defaultValue) {
        return new m2<>(name, defaultValue);
    }
}
