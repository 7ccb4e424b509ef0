package d.c.a.c.e.c;

import java.util.List;

/** Stand-in for the measurement SDK's protobuf-lite ProtobufList (a = isModifiable), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public interface b5<E> extends List<E> {
    boolean a();
}
