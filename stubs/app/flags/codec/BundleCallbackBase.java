package app.flags.codec;

import android.os.Bundle;

/** Stand-in for the measurement SDK's IBundleReceiver stub (receives a result bundle) (not served under this name); only the members the code calls. */
public abstract class BundleCallbackBase {
    public abstract void onBundleReceived(Bundle bundle);
}
