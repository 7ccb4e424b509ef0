package d.c.a.c.e.c;

/** Stand-in for the measurement SDK's protobuf-lite MessageSchema (e default instance, k instance factory, m parse), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public abstract class e6<T> implements q6<T> {
    public Object e;
    public InstanceFactory k;

    public interface InstanceFactory {
        Object b(Object defaultInstance);
    }

    public abstract int m(T message, byte[] data, int position, int limit, int endGroup, t3 registers);
}
