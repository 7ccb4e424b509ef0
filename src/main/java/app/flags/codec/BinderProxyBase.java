package app.flags.codec;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Client-side proxy over a raw binder.
 */
public class BinderProxyBase implements IInterface
{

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
	 * @param rawBinder           The binder to transact with.
	 * @param interfaceDescriptor The remote interface's descriptor.
	 */
	public BinderProxyBase(IBinder rawBinder, String interfaceDescriptor)
	{
		this.remote = rawBinder;

		this.descriptor = interfaceDescriptor;
	}

	/**
	 * @return the binder this proxy transacts with.
	 */
	@Override
	public IBinder asBinder()
	{
		return this.remote;
	}

	/**
	 * @return a new parcel carrying this interface's token.
	 */
	public final Parcel obtainRequestParcel()
	{
		Parcel parcel = Parcel.obtain();

		parcel.writeInterfaceToken(this.descriptor);

		return parcel;
	}

	/**
	 * Sends the parcel to the remote side and returns the reply, which the caller has to read and recycle.
	 *
	 * @param code the code for the transaction call.
	 * @param data is a message parcel, prepared to be sent over an IPC channel.
	 * @return the remote service call result, in the output parcel to be read.
	 */
	public final Parcel transactAndRead(int code, Parcel data)
	{
		try
		{
			// This parcel captures the reply of the server.
			Parcel output = Parcel.obtain();

			try
			{
				this.remote.transact(code, data, output, 0);
				output.readException();
			}
			catch (RuntimeException e)
			{
				output.recycle();
				throw e;
			}
			finally
			{
				// The request parcel is no longer needed once the call is done.
				data.recycle();
			}

			return output;
		}
		catch (Throwable throwable)
		{
			// Rethrows checked exceptions, such as remote ones, without declaring them.
			throw rethrow(throwable);
		}
	}

	/**
	 * Sends the parcel to the remote side, checks the reply for an exception and recycles both parcels.
	 * @param marshalledCode the code for the transaction call.
	 * @param input is a message parcel, prepared to be sent over an IPC channel.
	 */
	public final void transactOneway(int marshalledCode, Parcel input)
	{
		try
		{
			Parcel output = Parcel.obtain();

			try
			{
				this.remote.transact(marshalledCode, input, output, 0);
				output.readException();
			}
			finally
			{
				input.recycle();
				output.recycle();
			}
		}
		catch (Throwable t)
		{
			// Rethrows checked exceptions, such as remote ones, without declaring them.
			throw rethrow(t);
		}
	}

	/**
	 * Throws the given throwable unchecked.
	 * @param throwable The exception to throw.
	 * @return never returns normally.
	 * @param <T> the type the throwable is treated as.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
	{
		throw (T) throwable;
	}
}
