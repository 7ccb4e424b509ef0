package app.flags.codec;

import java.util.List;

/** Stand-in for the measurement SDK's protobuf-lite AbstractMessageLite (addAll) (not served under this name); only the members the code calls. */
public final class BaseMessage {
    public static <T> void addAll(Iterable<T> values, List<? super T> list) {
        for (T value : values) {
            list.add(value);
        }
    }
}
