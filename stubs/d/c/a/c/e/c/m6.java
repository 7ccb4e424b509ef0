package d.c.a.c.e.c;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the measurement SDK's protobuf-lite ProtobufArrayList (e = the empty, unmodifiable list), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public class m6<E> extends ArrayList<E> implements b5<E> {
    public static final m6<Object> e = new m6<>(false);

    private final boolean modifiable;

    public m6(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public m6(Collection<E> items) {
        super(items);
        modifiable = true;
    }

    @Override
    public boolean a() {
        return modifiable;
    }
}
