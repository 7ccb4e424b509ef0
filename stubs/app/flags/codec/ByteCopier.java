package app.flags.codec;

/** Stand-in for the measurement SDK's protobuf-lite ByteString.ByteArrayCopier (not served under this name); only the members the code calls. */
public interface ByteCopier {
    byte[] copyFrom(byte[] bytes, int offset, int size);
}
