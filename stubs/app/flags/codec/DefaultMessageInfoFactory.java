package app.flags.codec;

/** Stand-in for the measurement SDK's protobuf-lite empty MessageInfoFactory3 (not served under this name); only the members the code calls. */
public final class DefaultMessageInfoFactory implements MessageInfoFactory3 {
    @Override
    public boolean isSupported(Class<?> messageType) {
        return false;
    }

    @Override
    public MessageFieldInfo getMessageInfo(Class<?> messageType) {
        throw new IllegalStateException("No factory is available for message type: " + messageType.getName());
    }
}
