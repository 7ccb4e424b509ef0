package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy of the advertising identifier service, requesting the identifier or info through
 * the raw binder as the IPC channel.
 */
public final class AdvertisingIdProxy implements AdvertisingIdInterface, IInterface {

    /**
     * Raw communication channel for requesting advertising Id.
     */
    public IBinder remote;

    /**
     * Descriptor of the remote interface.
     */
    public String descriptor;

    /**
     * Creates a new instance of the remote interface, starting with its {@linkplain IBinder raw binder channel}.
     *
     * @param rawBinder the raw binder shared by both server & client for communication.
     */
    public AdvertisingIdProxy(IBinder rawBinder) {
        this.remote = rawBinder;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean checkAdId) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        int flag = AdvertisingConstants.DEFAULT_FLAG;
        parcel.writeInt(1);
        parcel = this.transactAndRead(2, parcel);
        boolean isLimited = parcel.readInt() != 0;
        parcel.recycle();
        return isLimited;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        parcel = this.transactAndRead(1, parcel);
        String advertisingId = parcel.readString();
        parcel.recycle();
        return advertisingId;
    }

    public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel output = Parcel.obtain();

        try {
            this.remote.transact(code, data, output, 0);
            output.readException();
        } catch (RuntimeException e) {
            output.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        return output;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
