package d.c.a.c.e.c;

import android.os.Bundle;

/** Stand-in for the measurement SDK's measurement API client (zzee): the task base class and the logging service its tasks call, under the SDK's R8 name (no served artifact has it); only the members the code calls. */
public abstract class h {
    public Service h;

    public interface Service {
        void logEvent(String name, String origin, Bundle params, boolean isAuthenticated, boolean isInternal, long timestamp);
    }

    /** A task run for the client; b is its creation time. */
    public abstract class a {
        public final long b = System.currentTimeMillis();

        public a(boolean sync) {}

        public abstract void a();
    }
}
