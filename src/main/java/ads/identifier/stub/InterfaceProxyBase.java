package ads.identifier.stub;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The proxy serves as the medium for an interface to transact service calls with another process.
 * It prepares the parcel objects which convey the remote calls.
 */
public class InterfaceProxyBase implements IInterface {

    /**
     * This can be used as the medium for transacting with the server, which performs the service logic.
     */
    public IBinder remote;

    /**
     * Descriptor for this remote interface. The client needs to provide this string to identify the server side.
     */
    public String descriptor;

    /**
     * Constructs a new instance of a remote interface that transacts over the given binder.
     *
     * @param rawBinder the raw binder shared by both server & client for communication.
     * @param interfaceDescriptor the descriptor of the remote interface.
     */
    public InterfaceProxyBase(IBinder rawBinder, String interfaceDescriptor) {
        this.remote = rawBinder;
        this.descriptor = interfaceDescriptor;
    }

    /**
     * Prepares a new {@linkplain Parcel parcel} object carrying this interface's token.
     *
     * @return the parcel that can be written to serve as input to service calls.
     */
    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Sends the parcel to the remote side and returns the reply, which the caller has to read and recycle.
     *
     * @param code the code for the transaction call.
     * @param data the data for the service call, as the parcel object prepared by client.
     * @return the remote service call result, in the output parcel to be read.
     */
    public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel output = Parcel.obtain();

        try {
            this.remote.transact(code, data, output, 0);
            output.readException();
        } catch (RuntimeException e) {
            output.recycle();
            throw e;
        } finally {
            // The request parcel is no longer needed once the call is done.
            data.recycle();
        }

        return output;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
