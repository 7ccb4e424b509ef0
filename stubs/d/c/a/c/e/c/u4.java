package d.c.a.c.e.c;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import app.flags.codec.UnknownFieldSetLite;

/** Stand-in for the measurement SDK's protobuf-lite GeneratedMessageLite (p = dynamicMethod; builders b, parser a, extendable d_2), under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public abstract class u4<M extends u4<M, B>, B extends u4.b<M, B>> implements c6 {
    /** Unknown fields. */
    public UnknownFieldSetLite zzb;

    public abstract Object p(int method, Object arg0, Object arg1);

    public static void r(Class<?> type, Object defaultInstance) {}

    public static <E> b5<E> n(b5<E> list) {
        return new m6<>(list);
    }

    /** Calls a generated accessor reflectively. */
    public static Object q(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    @SuppressWarnings("unchecked")
    public final B s() {
        return (B) p(2, null, null);
    }

    @Override
    public final boolean e() {
        return true;
    }

    @Override
    public final c6 h() {
        return (c6) p(4, null, null);
    }

    /** Parser. */
    public static class a<M> implements j6<M> {
        public final M b;

        public a(M defaultInstance) {
            b = defaultInstance;
        }
    }

    /** Builder: c is the message being built, d whether it was built (copy before the next change, k). */
    public abstract static class b<M extends u4<M, B>, B extends b<M, B>> implements d6 {
        public M c;
        public boolean d;

        @SuppressWarnings("unchecked")
        public b(M defaultInstance) {
            c = (M) defaultInstance.p(1, null, null);
        }

        @SuppressWarnings("unchecked")
        public void k() {
            M copy = (M) c.p(1, null, null);
            for (Class<?> type = c.getClass(); type != u4.class; type = type.getSuperclass()) {
                for (Field f : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        try {
                            f.setAccessible(true);
                            f.set(copy, f.get(c));
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
            c = copy;
        }

        @Override
        public final boolean e() {
            return true;
        }

        @Override
        public final c6 h() {
            return c.h();
        }
    }

    /** Extension descriptor. */
    public static final class c_2 {}

    /** Extendable message: zzc holds its extensions. */
    public abstract static class d_2<M extends d_2<M, B>, B extends b<M, B>> extends u4<M, B> {
        public Extensions zzc = new Extensions();
    }

    /** Extension set (l = iterator over the extensions). */
    public static final class Extensions {
        public Iterator<Map.Entry<c_2, Object>> l() {
            return Collections.emptyIterator();
        }
    }
}
