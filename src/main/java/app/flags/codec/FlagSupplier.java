/*
 * Singleton supplier of a BooleanGate, built from one FlagFactory wrapped in an InstanceSupplier
 * and passed through CommonUtils.memoize.
 */
package app.flags.codec;

import app.util2.CommonUtils;

public final class FlagSupplier implements Supplier<BooleanGate>
{
   public final Supplier<BooleanGate> supplier;
   public static FlagSupplier INSTANCE = new FlagSupplier();

   public FlagSupplier()
   {
      FlagFactory flagFactory = new FlagFactory();
      InstanceSupplier supplier = new InstanceSupplier(flagFactory);
      Supplier supplier2 = CommonUtils.memoize(supplier);
      this.supplier = supplier2;
   }

   /**
    * Static shortcut that reads isEnabled from the gate supplied by INSTANCE.
    */
   final static public boolean isEnabled()
   {
      return INSTANCE.get().isEnabled();
   }

   @Override
   public BooleanGate get()
   {
      return this.supplier.get();
   }

}
