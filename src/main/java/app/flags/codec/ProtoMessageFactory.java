package app.flags.codec;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class ProtoMessageFactory implements MessageFactory {

    public static MessageInfoFactory DEFAULT_FACTORY = new DefaultMessageInfoFactory();

    public MessageInfoFactory factory;

    public ProtoMessageFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageInfoFactory[] factories = new MessageInfoFactory[2];
        factories[0] = MessageInfoFactory2.INSTANCE;
        MessageInfoFactory descriptorMessageFactory;
        try {
            descriptorMessageFactory = (MessageInfoFactory)
                    Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").
                            getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            descriptorMessageFactory = DEFAULT_FACTORY;
        }
        factories[1] = descriptorMessageFactory;

        CompositeMessageInfoFactory compositeMessageInfoFactory = new CompositeMessageInfoFactory(factories);
        Charset charset = Encodings.CHARSET;
        this.factory = compositeMessageInfoFactory;
    }
}
