// Stand-in (not served under this name): Google Play services' Wrappers, under its R8 name: hands out the wrapper of a context.
package d.c.a.c.b.k;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static a_2 a(Context context) {
        return new a_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
