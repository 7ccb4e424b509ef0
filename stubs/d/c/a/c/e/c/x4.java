package d.c.a.c.e.c;

/** Stand-in for the measurement SDK's protobuf-lite IntArrayList (j = addInt), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public final class x4 extends m6<Integer> {
    public x4() {
        super(true);
    }

    public void j(int value) {
        add(value);
    }
}
