// Stand-in (not served under this name): the measurement SDK's monitor (its log), under its R8 name, with the
// two levels CommonUtils writes to (f: error, i: warning), printed to the Android log.
package d.c.a.c.f.b;

import android.util.Log;

public class s3 {
    public final Level f = new Level(Log.ERROR);
    public final Level i = new Level(Log.WARN);

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "FA", message);
        }

        public void b(String message, Object value) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void c(String message, Object first, Object second) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }
    }
}
