/*
 * Mimics protobuf-lite's message base with plain objects: a builder holds an instance made through
 * dynamicMethod, and copyOnWrite copies its instance fields by reflection, whereas the library
 * merges the copy through the message's schema.
 */
package app.flags.codec;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the measurement SDK's protobuf-lite GeneratedMessageLite (not served under this name);
 * only the members the code calls. No wire format: messages are plain Java objects here.
 * dynamicMethod(n) follows the generated switch maps (FieldTypes etc.): 1 new instance, 2 new builder.
 */
public abstract class GeneratedMessage<M extends GeneratedMessage<M, B>, B extends GeneratedMessage.Builder<M, B>>
        implements MessageLite {

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    private static final Map<Class<?>, Object> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, Object defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /** The registered default instance (the class is initialised first, which registers it). */
    @SuppressWarnings("unchecked")
    public static <T extends GeneratedMessage> T defaultInstanceFor(Class<T> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return (T) defaultInstances.get(type);
    }

    public static <E> MutableList<E> mutableCopy(MutableList<E> list) {
        int size = list.size();
        return list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }

    @SuppressWarnings("unchecked")
    public B createBuilder() {
        return (B) dynamicMethod(2, null, null);
    }

    @Override
    public void writeTo(zzhi output) throws zzhi.zza {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSerializedSize() {
        // Always 0 here, while the library counts the bytes the message would take when written.
        return 0;
    }

    @Override
    public CloneableMessage getFieldsOrNull() {
        return null;
    }

    @Override
    public ByteString getExtensions() {
        return ByteString.EMPTY;
    }

    @Override
    public CloneableMessage getUnknownFields() {
        return null;
    }

    /** A builder edits its own copy of the message (copyOnWrite after build). */
    public static class Builder<M extends GeneratedMessage<M, B>, B extends Builder<M, B>> implements MessageOrBuilder {
        public M instance;
        public boolean isBuilt;

        @SuppressWarnings("unchecked")
        public Builder(M defaultInstance) {
            instance = (M) defaultInstance.dynamicMethod(1, null, null);
        }

        @SuppressWarnings("unchecked")
        public void copyOnWrite() {
            M copy = (M) instance.dynamicMethod(1, null, null);
            for (Class<?> c = instance.getClass(); c != GeneratedMessage.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        try {
                            f.setAccessible(true);
                            f.set(copy, f.get(instance));
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            instance = copy;
        }

        /**
         * Hands back the builder's own instance with no initialization check, whereas the
         * library's build throws when required fields are unset.
         */
        public M build() {
            isBuilt = true;
            return instance;
        }
    }

    public static class BaseBuilder<M extends GeneratedMessage<M, B>, B extends Builder<M, B>> extends Builder<M, B> {
        public BaseBuilder(M defaultInstance) {
            super(defaultInstance);
        }
    }

    public static class BuilderBase<M extends GeneratedMessage<M, B>, B extends Builder<M, B>> extends Builder<M, B> {
        public BuilderBase(M defaultInstance) {
            super(defaultInstance);
        }
    }

    public static class DefaultParser<M> implements Parser<M> {
        public final M defaultInstance;

        public DefaultParser(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    public static class DefaultInstanceParser<M> extends DefaultParser<M> {
        public DefaultInstanceParser(M defaultInstance) {
            super(defaultInstance);
        }
    }
}
