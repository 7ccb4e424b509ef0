package app.flags.codec;

/** Stand-in for the measurement SDK's protobuf-lite InvalidWireTypeException (the served zzii is another class); only the members the code calls. */
public class zzii extends zzij {
    public zzii(String message) {
        super(message);
    }
}
