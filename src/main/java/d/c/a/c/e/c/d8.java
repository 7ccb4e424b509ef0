package d.c.a.c.e.c;

public final class d8 implements e8 {

    @Override
    public final boolean a() {
        return a.d();
    }

    public static m2<Boolean> a;

    // Registers the measurement flags; only the first one is kept for lookups.
    static {
        r2 builder = new r2(j2.a("com.google.android.gms.measurement"));
        a = builder.c("measurement.androidId.delete_feature", true);
        builder.c("measurement.log_androidId_enabled", false);
    }

}
