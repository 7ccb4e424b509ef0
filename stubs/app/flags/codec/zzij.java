package app.flags.codec;

import java.io.IOException;

/** Stand-in for the measurement SDK's protobuf-lite InvalidProtocolBufferException (the served zzij is another class); only the members the code calls. */
public class zzij extends IOException {
    public zzij(String message) {
        super(message);
    }

    public static zzij a() {
        return new zzij("Truncated message.");
    }

    public static zzij c() {
        return new zzij("Invalid tag.");
    }

    public static zzij b() {
        return new zzij("Negative size.");
    }

    public static zzij d() {
        return new zzij("Malformed varint.");
    }

    public static zzij e() {
        return new zzij("Invalid UTF-8.");
    }
}
