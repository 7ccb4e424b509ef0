package app.flags.codec;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler for sending and processing messages on the given looper.
 */
public final class MainHandler extends Handler
{
    /**
     * @param looper The looper whose message queue this handler uses.
     */
    public MainHandler(Looper looper)
    {
        super(looper);
    }
}
