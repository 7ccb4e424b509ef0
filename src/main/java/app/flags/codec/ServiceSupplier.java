/*
 * Hands out one DefaultEnabledCheck: the constructor wraps it in an InstanceSupplier memoized
 * through CommonUtils, and get returns that value; INSTANCE is created when the class loads.
 */
package app.flags.codec;

import app.util2.CommonUtils;

/**
 * Supplies a shared {@link EnabledCheck}.
 */
public final class ServiceSupplier implements Supplier
{
   public static ServiceSupplier INSTANCE;

   // Wrapped supplier of the check.
   public final Supplier<EnabledCheck> supplier;

   static
   {
      INSTANCE = new ServiceSupplier();
   }

   public ServiceSupplier()
   {
      DefaultEnabledCheck eventSetting = new DefaultEnabledCheck();

      this.supplier  =  CommonUtils.memoize( new InstanceSupplier(eventSetting) );
   }

   @Override
   public final Object get() {
      return supplier.get();
   }
}
