package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote advertising identifier service methods.
 * This interface can be used for communicating with the remote service in form of IInterface methods.
 */
public interface AdvertisingIdInterface extends IInterface {

    /**
     * Gets the advertising identifier.
     *
     * @return the identifier.
     * @throws RemoteException on errors.
     */
    String getId() throws RemoteException;

    /**
     * Checks whether limit ad tracking is enabled.
     *
     * @return true if limit ad tracking is enabled.
     * @throws RemoteException on errors.
     */
    boolean isLimitAdTrackingEnabled(boolean checkAdId) throws RemoteException;
}
