package d.c.a.c.e.c;

/** Stand-in for the measurement SDK's protobuf-lite Parser, under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public interface j6<M> {}
