package app.sync;

import java.util.concurrent.CountDownLatch;

/**
 * Simple holder for a sync latch representing something is ready.
 */
public class ReadyLatch {
    public final Object lock = new Object();
    public volatile CountDownLatch latch;

    /**
     * Holder for a sync latch representing something is ready
     *
     * @param defaultCondition the default value (True if defaulted to ready state)
     */
    public ReadyLatch(final boolean defaultCondition) {
        super();
        // A count of 0 lets await return at once. A count of 1 blocks until one countDown.
        if (defaultCondition) {
            latch = new CountDownLatch(0);
        }
        else {
            latch = new CountDownLatch(1);
        }
    }

}
