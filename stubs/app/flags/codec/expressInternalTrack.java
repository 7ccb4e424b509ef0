package app.flags.codec;

/** Stand-in for the measurement SDK's protobuf-lite CodedOutputStreamWriter (not served under this name); only the members the code calls. */
public final class expressInternalTrack implements Marker {
    public zzhi output;
}
