package app.flags.codec;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the measurement SDK's protobuf-lite ProtobufArrayList (not served under this name); only the members the code calls. */
public final class ProtoArrayList<E> extends ArrayList<E> implements MutableList<E> {
    public static final ProtoArrayList<Object> EMPTY = new ProtoArrayList<>();

    static {
        EMPTY.makeImmutable();
    }

    private boolean mutable = true;

    public ProtoArrayList() {}

    public ProtoArrayList(Collection<E> items) {
        super(items);
    }

    @Override
    public void makeImmutable() {
        mutable = false;
    }

    @Override
    public boolean isMutable() {
        return mutable;
    }

    @Override
    public MutableList<E> mutableCopyWithCapacity(int minCapacity) {
        ProtoArrayList<E> copy = new ProtoArrayList<>(this);
        copy.ensureCapacity(minCapacity);
        return copy;
    }
}
