package app.flags.codec;

/** Stand-in for a measurement SDK protobuf message, without fields (not served under this name); only the members the code calls. */
public final class EventMessage extends GeneratedMessage<EventMessage, EventMessage.Builder> {
    private static final EventMessage DEFAULT_INSTANCE = new EventMessage();

    public static EventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return new EventMessage();
            case 4:
                return DEFAULT_INSTANCE;
            case 2:
                return new Builder();
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends GeneratedMessage.Builder<EventMessage, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
