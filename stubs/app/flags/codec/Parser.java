package app.flags.codec;

/** Stand-in for the measurement SDK's protobuf-lite Parser (not served under this name); only the members the code calls. */
public interface Parser<M> {}
