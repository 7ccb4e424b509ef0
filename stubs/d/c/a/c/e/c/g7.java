package d.c.a.c.e.c;

import java.util.ListIterator;

/** Stand-in for the measurement SDK's UnmodifiableLazyStringList list iterator (read-only), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public final class g7 implements ListIterator<String> {
    private final ListIterator<String> items;

    public g7(d7 list, int index) {
        items = list.b.listIterator(index);
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public String next() {
        return items.next();
    }

    @Override
    public boolean hasPrevious() {
        return items.hasPrevious();
    }

    @Override
    public String previous() {
        return items.previous();
    }

    @Override
    public int nextIndex() {
        return items.nextIndex();
    }

    @Override
    public int previousIndex() {
        return items.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(String s) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(String s) {
        throw new UnsupportedOperationException();
    }
}
