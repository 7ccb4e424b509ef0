package d.c.a.c.e.c;

/** Stand-in for the measurement SDK's PhenotypeFlag (d = value; no flag server: the default), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public class m2<T> {
    public final String a;
    public final T b;

    public m2(String name, T defaultValue) {
        a = name;
        b = defaultValue;
    }

    public T d() {
        return b;
    }
}
