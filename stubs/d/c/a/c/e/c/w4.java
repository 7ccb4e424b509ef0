package d.c.a.c.e.c;

import java.nio.charset.Charset;

/** Stand-in for the measurement SDK's protobuf-lite Internal (a = UTF-8), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public final class w4 {
    public static final Charset a = Charset.forName("UTF-8");
}
