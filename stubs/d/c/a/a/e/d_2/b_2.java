// Stand-in (not served under this name): the CCT transport backend's HTTP response (status, redirect URL),
// under its R8 name.
package d.c.a.a.e.d_2;

import java.net.URL;

public class b_2 {
    public final int a;
    public final URL b;

    public b_2(int code, URL redirect) {
        a = code;
        b = redirect;
    }
}
