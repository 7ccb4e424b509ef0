/*
 * A deferred task, bound to the enclosing h instance, that keeps one event's name, origin,
 * parameters and two flags, then passes them to l.h.logEvent when a() runs.
 */
package d.c.a.c.e.c;

import android.os.Bundle;

public final class d0 extends h.a {

    public String h;
    public Bundle i;
    public boolean j, k;
    public Long f;
    public h l;
    public String g;


    public d0(h service, Long timestamp, String name, String origin, Bundle params, boolean isAuthenticated, boolean isInternal) {
        // The qualified super call ties this inner h.a to service and passes true to its
        // constructor.
        service.super(true);
        l = service;
        f = timestamp;
        g = name;
        h = origin;
        i = params;
        j = isAuthenticated;
        k = isInternal;
    }

    @Override
    public final void a() {
        // Falls back to the task's own timestamp when none was given.
        long time = f == null ? b : f;
        l.h.logEvent(g, h, i, j, k, time);
    }

}
