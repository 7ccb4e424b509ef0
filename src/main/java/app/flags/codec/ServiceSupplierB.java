/*
 * Hands out one MeasurementFlagReader: the constructor wraps it in an InstanceSupplier memoized
 * through CommonUtils, and get returns that value, while INSTANCE is created when the class first
 * loads.
 */
package app.flags.codec;

import app.util2.CommonUtils;

/**
 * Supplies a shared {@link FeatureEnabledSource}.
 */
public final class ServiceSupplierB implements Supplier
{
   public static ServiceSupplierB INSTANCE;

   // Wrapped supplier of the source.
   public final Supplier<FeatureEnabledSource> supplier;

   static
   {
      INSTANCE = new ServiceSupplierB();
   }

   public ServiceSupplierB()
   {
      MeasurementFlagReader conditionReader = new MeasurementFlagReader();

      this.supplier  =  CommonUtils.memoize( new InstanceSupplier(conditionReader) );
   }

   @Override
   public final Object get() {
      return supplier.get();
   }
}
