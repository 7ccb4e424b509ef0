/*
 * Thread factory that creates threads through Executors.defaultThreadFactory() and gives each one
 * the same fixed name.
 */
package app.flags.codec;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ScionThreadFactory implements ThreadFactory {
    public ThreadFactory delegate = Executors.defaultThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.delegate.newThread(runnable);
        // Replaces the default pool-N-thread-M name, so every thread from this factory has the
        // same name and they can't be told apart by it.
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
