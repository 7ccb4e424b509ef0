/*
 * Passes a Bundle from the thread calling onBundleReceived to a thread blocked in getBundle, with
 * bundleRef as both holder and monitor. The ready flag is read and written only under that
 * monitor, so a reader arriving after delivery skips the wait.
 */
package app.flags.codec;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

final public class BundleResponseFuture extends BundleCallbackBase
{
   public final AtomicReference<Bundle> bundleRef = new AtomicReference<>();
   public boolean ready;

   /**
    * A null bundle or a missing entry gives null; an entry of another type is logged and the
    * ClassCastException is rethrown to the caller.
    */
   public static <T> T getValue(Bundle bundle, Class<T> cls)
   {
      if (bundle == null)
      {
         return null;
      }
      final Object rawResponse = bundle.get("");
      if (rawResponse != null)
      {
         try
         {
            return cls.cast(rawResponse);
         } catch (ClassCastException e)
         {
            final String name = cls.getCanonicalName();
            String name2;
            name2 = rawResponse.getClass().getCanonicalName();
            Log.w(""
                  , String.format("Unexpected object type. Expected, Received".concat(""), name, name2), e);
            throw e;
         }
      }
      return null;
   }

   final public String getString(long i)
   {
      return getValue(getBundle(i), String.class);
   }

   /**
    * Waits at most j milliseconds, where 0 means no time limit under Object.wait; after a timeout
    * it returns whatever bundleRef holds, null if nothing arrived, and an interrupt also yields
    * null.
    */
   final public Bundle getBundle(long j)
   {
      synchronized (this.bundleRef)
      {
         if (!this.ready)
         {
            try
            {
               this.bundleRef.wait(j);
            } catch (InterruptedException e)
            {
               return null;
            }
         }
         return this.bundleRef.get();
      }
   }

   @Override
   public final void onBundleReceived(Bundle bundle)
   {
      synchronized (this.bundleRef)
      {
         try
         {
            this.bundleRef.set(bundle);
            this.ready = true;
         } finally
         {
            // notify sits in finally so a waiter is woken even if the set fails.
            this.bundleRef.notify();
         }
      }
   }
}
