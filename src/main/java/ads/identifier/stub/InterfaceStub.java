package ads.identifier.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A stub object that holds and implements an interface to listen to service calls.
 */
public class InterfaceStub extends Binder implements IInterface {

    /**
     * Creates a new instance attached to a specific interface descriptor.
     *
     * @param interfaceDescriptor the descriptor for this stub.
     */
    public InterfaceStub(String interfaceDescriptor) {
        this.attachInterface(this, interfaceDescriptor);
    }

    /**
     * Handles a service call that the base binder did not handle.
     *
     * @param calling the service call's transaction code.
     * @param input the service call's input data.
     * @param output the service call's result.
     * @param flags flags specified in the service call.
     * @return <code>true</code> if the service call has been handled, or <code>false</code> otherwise.
     */
    public boolean onTransactFallback(int calling, Parcel input, Parcel output, int flags) { return false; }

    @Override
    public boolean onTransact(int calling, Parcel input, Parcel output, int flags) throws RemoteException {
        boolean handledByThisStub = false;

        // Codes above the user call range go to the base binder; others must carry this interface's token.
        if (calling <= 16777215) {
            input.enforceInterface(this.getInterfaceDescriptor());
        } else {
            handledByThisStub = super.onTransact(calling, input, output, flags);
        }

        if (handledByThisStub) {
            return true;
        }
        return this.onTransactFallback(calling, input, output, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
