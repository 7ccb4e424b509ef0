// Stand-in (not served under this name): the CCT transport backend's HTTP request (url, body, API key), under
// its R8 name.
package d.c.a.a.e.d_2;

import java.net.URL;

public class a_2 {
    public final URL a;
    public final Object b;
    public final String c;

    public a_2(URL url, Object body, String apiKey) {
        a = url;
        b = body;
        c = apiKey;
    }
}
