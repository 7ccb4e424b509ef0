package app.flags.codec;

/** Stand-in for the measurement SDK's protobuf-lite MessageLiteOrBuilder (not served under this name); only the members the code calls. */
public interface MessageOrBuilder {}
