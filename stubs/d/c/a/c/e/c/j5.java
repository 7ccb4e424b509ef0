package d.c.a.c.e.c;

import java.util.List;

import app.flags.codec.ByteString;

/** Stand-in for the measurement SDK's protobuf-lite LazyStringList, under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public interface j5 extends List<String> {
    Object d(int index);

    List<?> b();

    j5 h();

    void z(ByteString element);
}
