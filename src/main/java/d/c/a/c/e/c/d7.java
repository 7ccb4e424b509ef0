package d.c.a.c.e.c;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import app.flags.codec.ByteString;

/**
 * An implementation of {@link j5} that wraps another {@link j5} such that attempts
 * to mutate the list will result in an {@link UnsupportedOperationException}.
 */
public final class d7 extends AbstractList<String> implements j5, RandomAccess {
    /** @param list the list to wrap. */
    public d7(j5 list) {
        this.b = list;
    }

    public j5 b;

    @Override
    public final String get(int index) {
        return b.get(index);
    }

    @Override
    public final Object d(int index) {
        return b.d(index);
    }

    @Override
    public final int size() {
        return b.size();
    }

    @Override
    public final void z(ByteString element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Iterator<String> iterator() {
        return new f7(this);
    }

    @Override
    public final ListIterator<String> listIterator(int index) {
        return new g7(this, index);
    }

    @Override
    public final List<?> b() {
        return b.b();
    }

    @Override
    public final j5 h() {
        return this;
    }
}
