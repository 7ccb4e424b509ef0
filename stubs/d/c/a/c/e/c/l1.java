package d.c.a.c.e.c;

/** Stand-in for the measurement SDK's generated method-dispatch switch map (1 new instance, 2 new builder, 4 default instance), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public final class l1 {
    public static final int[] a = {1, 2, 3, 4, 5, 6, 7};
}
