package ads.identifier;

import android.os.Binder;
import android.os.IInterface;

/**
 * Base for local binder implementations of the advertising identifier interface.
 */
public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdInterface, IInterface {

    /**
     * Default parcelable flag value.
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

}
