/*
 * Receiving side of EventHandlerProxy: dispatchTransaction decodes an incoming parcel by
 * transaction code and calls the subclass's onEvent or getVersion, writing the reply.
 */
package app.flags.codec;

import android.os.Bundle;
import android.os.Parcel;

public abstract class EventHandlerProxyStub extends BinderBase implements EventHandlerProxy
{

   public EventHandlerProxyStub()
   {
      super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags)
   {
      switch (code)
      {
         case 1:
            {
               // Arguments are read in parcel order, two strings, an optional Bundle, then a long,
               // which must match the order the sender wrote them.
               onEvent(parcel.readString(), parcel.readString(), ParcelUtils.readTypedObject(parcel, Bundle.CREATOR), parcel.readLong());
               reply.writeNoException();
               break;
            }
         case 2:
            {
               int version = getVersion();
               reply.writeNoException();
               reply.writeInt(version);
               break;
            }
         default:
            // Codes other than 1 and 2 return false and leave the reply untouched.
            return false;
      }
      return true;
   }
}
