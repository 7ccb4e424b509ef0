/*
 * A message type with two strings, a long, a float, a double and a repeated list of nested d1
 * messages, where zzc holds one presence bit per scalar field. Static setters and clearers change
 * a message directly, and builder a calls them after its copy-on-write step. p answers numbered
 * requests for a new instance, a builder, schema data, the default instance or a lazily built
 * parser.
 */
package d.c.a.c.e.c;

import java.util.List;

public final class d1 extends u4<d1, d1.a> implements d6 {

    /**
     * Shared default instance; u resets zze to its value, and Q starts a builder from it.
     */
    private static final d1 zzj;

    static {
        d1 eventData = new d1();
        zzj = eventData;
        u4.r(d1.class, eventData);
    }

    public d1() {
        zzd = "";
        zze = "";
        // Starts on the shared m6.e list; x and y swap in a u4.n copy whenever a() on the current
        // list is false, before adding.
        zzi = (b5<d1>) (b5) m6.e;
    }

    // Each bit of zzc records whether the matching field has been set.
    private int zzc;
    private String zzd;
    private String zze;
    private long zzf;
    private float zzg;
    private double zzh;
    private b5<d1> zzi;

    public final boolean A() {
        return (zzc & 1) != 0;
    }

    public final String B() {
        return zzd;
    }


    public static void z(d1 message, String value) {
        // A null value throws NullPointerException here, before the bit or the field changes.
        value.getClass();
        message.zzc |= 1;
        message.zzd = value;
    }

    public final boolean F() {
        return (zzc & 2) != 0;
    }

    public final String G() {
        return zze;
    }


    public static void D(d1 message, String value) {
        value.getClass();
        message.zzc |= 2;
        message.zze = value;
    }

    public static void u(d1 message) {
        // -3 is ~2, so only the zze presence bit is cleared.
        message.zzc &= -3;
        message.zze = zzj.zze;
    }

    public final boolean I() {
        return (zzc & 4) != 0;
    }

    public final long J() {
        return zzf;
    }


    public static void w(d1 message, long value) {
        message.zzc |= 4;
        message.zzf = value;
    }

    public static void C(d1 message) {
        message.zzc &= -5;
        message.zzf = 0;
    }

    public final boolean K() {
        return (zzc & 8) != 0;
    }

    public final float L() {
        return zzg;
    }

    public final boolean M() {
        return (zzc & 0x10) != 0;
    }

    public final double N() {
        return zzh;
    }


    public static void v(d1 message, double value) {
        message.zzc |= 0x10;
        message.zzh = value;
    }

    public static void E(d1 message) {
        // -17 is ~0x10, clearing just the zzh bit; the -5 in C clears bit 4 for zzf the same way.
        message.zzc &= -17;
        message.zzh = 0.;
    }

    public final List<d1> O() {
        return zzi;
    }


    public final int P() {
        return zzi.size();
    }

    public static void x(d1 message, d1 child) {
        b5<d1> list = message.zzi;
        if (!list.a()) {
            b5<d1> copy = list;
            copy = u4.n(copy);
            list = message.zzi = copy;
        }
        list.add(child);
    }


    public static void y(d1 message, Iterable values) {
        b5<d1> list = message.zzi;
        if (!list.a()) {
            b5<d1> copy = list;
            copy = u4.n(copy);
            list = message.zzi = copy;
        }

        m3.i(values, list);
    }

    public static void H(d1 message) {
        message.zzi = (b5<d1>) (b5) m6.e;
    }

    public static d1 R() {
        return zzj;
    }


    @Override
    public final Object p(int method, Object arg0, Object arg1) {
        Class<d1> lock = d1.class;
        // The request number, minus one, indexes l1.a to pick a case.
        switch (l1.a[method - 1]) {
            case 1: {
                return new d1();
            }
            case 2: {
                return new a(null);
            }
            case 3: {
                Object[] objects = {"", "", "", "", "", "", "", d1.class};
                d1 defaultInstance = zzj;
                return new o6(defaultInstance, "", objects);
            }

            case 4: {
                return zzj;
            }
            case 5: {
                j6<d1> parser = zzk;
                // Double-checked locking: the volatile zzk is read again under the class lock, so
                // only one parser is created and published.
                if (parser == null) {
                    synchronized (lock) {
                        parser = zzk;
                        if (parser == null) {
                            parser = new u4.a<>(zzj);
                            zzk = parser;
                        }
                    }
                }
                return parser;
            }

            case 6:
                return (byte) 1;
            case 7:
                return null;
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    private volatile static j6<d1> zzk;
    /**
     * Each setter first calls k() and clears d when d is true, then changes c through the matching
     * static setter and returns this for chaining.
     */
    public static final class a extends u4.b<d1, d1.a> implements d6 {
        public a() {
            super(d1.R());
        }

        /**
         * The l1 argument is ignored; p passes null here for request 2.
         */
        public a(l1 l) {
            super(d1.R());
        }

        public final a p(String value) {
            if (d) {
                k();
                d = false;
            }
            d1.z(c, value);
            return this;
        }
        public final a q(String value) {
            if (d) {
                k();
                d = false;
            }
            d1.D(c, value);
            return this;
        }

        public final a o(long value) {
            if (d) {
                k();
                d = false;
            }
            d1.w(c, value);
            return this;
        }
        public final a n(double value) {
            if (d) {
                k();
                d = false;
            }
            d1.v(c, value);
            return this;
        }

    }
    public static d1.a Q() {
        return zzj.s();
    }
}
