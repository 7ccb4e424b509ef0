package app.flags.codec;

/** Stand-in for the measurement SDK's protobuf-lite ProtobufArrayList (empty list) (not served under this name); only the members the code calls. */
public final class MutableListImpl {
    public static final MutableList<Object> EMPTY = ProtoArrayList.EMPTY;
}
