package d.c.a.c.e.c;

/** Stand-in for the measurement SDK's flag interface (a = enabled), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public interface e8 {
    boolean a();
}
