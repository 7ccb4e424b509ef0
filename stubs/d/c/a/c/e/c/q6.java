package d.c.a.c.e.c;

import app.flags.codec.zzij;

/** Stand-in for the measurement SDK's protobuf-lite Schema (a new instance, i merge from bytes, d make immutable), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public interface q6<T> {
    T a();

    void i(T message, byte[] data, int position, int limit, t3 registers) throws zzij;

    void d(T message);
}
