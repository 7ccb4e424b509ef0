package d.c.a.c.e.c;

import java.util.Iterator;

/** Stand-in for the measurement SDK's UnmodifiableLazyStringList iterator, under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public final class f7 implements Iterator<String> {
    private final Iterator<String> items;

    public f7(d7 list) {
        items = list.b.iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public String next() {
        return items.next();
    }
}
