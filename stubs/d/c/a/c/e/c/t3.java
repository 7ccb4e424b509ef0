package d.c.a.c.e.c;

/** Stand-in for the measurement SDK's protobuf-lite ArrayDecoders.Registers (a int, b long, c object results), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public final class t3 {
    public int a;
    public long b;
    public Object c;
}
