/*
 * Builds a chain of message-info factories held in factory. The first is
 * MessageInfoFactory2.INSTANCE. The second is the protobuf DescriptorMessageInfoFactory, found by
 * reflection, or DefaultMessageInfoFactory if it can't be loaded. Both are combined in a
 * CompositeMessageInfoFactory.
 */
package app.flags.codec;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class ProtoMessageFactory implements MessageFactory {

    public static MessageInfoFactory3 DEFAULT_FACTORY = new DefaultMessageInfoFactory();

    public MessageInfoFactory3 factory;

    public ProtoMessageFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoFactory3[] factories = new MessageInfoFactory3[2];
        factories[0] = MessageInfoFactory2.INSTANCE;
        MessageInfoFactory3 descriptorMessageFactory;
        try {
            // getInstance is static, so invoke takes a null receiver; any failure, such as the
            // class or method being absent, is caught and replaced by the shared DEFAULT_FACTORY,
            // so a missing class does not make construction fail.
            descriptorMessageFactory = (MessageInfoFactory3)
                    Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").
                            getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            descriptorMessageFactory = DEFAULT_FACTORY;
        }
        factories[1] = descriptorMessageFactory;

        // The composite gets the factories in array order: MessageInfoFactory2.INSTANCE first,
        // then the reflective or default factory.
        CompositeMessageInfoFactory compositeMessageInfoFactory = new CompositeMessageInfoFactory(factories);
        Charset charset = Encodings.CHARSET;
        this.factory = compositeMessageInfoFactory;
    }
}
