package d.c.a.c.e.c;

/** Stand-in for the measurement SDK's throwing supplier (a = get), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public interface e2<V> {
    V a();
}
