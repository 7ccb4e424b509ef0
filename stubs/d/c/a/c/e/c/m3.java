package d.c.a.c.e.c;

import java.util.List;

/** Stand-in for the measurement SDK's protobuf-lite AbstractMessageLite.Builder.addAll, under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public final class m3 {
    public static <T> void i(Iterable<T> values, List<? super T> list) {
        for (T value : values) {
            list.add(value);
        }
    }
}
