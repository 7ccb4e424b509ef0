package app.flags.codec;

/** Stand-in for the measurement SDK's protobuf-lite CompositeMessageInfoFactory (first factory that supports a type) (not served under this name); only the members the code calls. */
public final class CompositeMessageInfoFactory implements MessageInfoFactory3 {
    private final MessageInfoFactory3[] factories;

    public CompositeMessageInfoFactory(MessageInfoFactory3... factories) {
        this.factories = factories;
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        for (MessageInfoFactory3 f : factories) {
            if (f.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MessageFieldInfo getMessageInfo(Class<?> messageType) {
        for (MessageInfoFactory3 f : factories) {
            if (f.isSupported(messageType)) {
                return f.getMessageInfo(messageType);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: " + messageType.getName());
    }
}
