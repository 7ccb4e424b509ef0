package app.flags.codec;

import java.nio.charset.Charset;

/** Stand-in for the measurement SDK's protobuf-lite Internal (charset) (not served under this name); only the members the code calls. */
public final class ProtoUtil {
    public static final Charset CHARSET = Charset.forName("UTF-8");
}
