// Stand-in (not served under this name): Google Play services' PackageManagerWrapper, under its R8 name: the wrapped context.
package d.c.a.c.b.k;

import android.content.Context;

public class a_2 {
    public final Context a;

    public a_2(Context context) {
        a = context;
    }
}
