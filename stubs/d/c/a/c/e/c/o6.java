package d.c.a.c.e.c;

/** Stand-in for the measurement SDK's protobuf-lite RawMessageInfo, under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public final class o6 {
    public final Object a;
    public final String b;
    public final Object[] c;

    public o6(Object defaultInstance, String info, Object[] objects) {
        a = defaultInstance;
        b = info;
        c = objects;
    }
}
