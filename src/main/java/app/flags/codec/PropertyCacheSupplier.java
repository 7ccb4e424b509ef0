/*
 * Singleton supplier of EntryValue backed by one AndroidIdFlags instance, wrapped in an
 * InstanceSupplier and passed through CommonUtils.memoize; get delegates to that result.
 */
package app.flags.codec;

import app.util2.CommonUtils;

public final class PropertyCacheSupplier implements Supplier<EntryValue>
{
   public static PropertyCacheSupplier INSTANCE = new PropertyCacheSupplier();
   public final Supplier<EntryValue> supplier;

   public PropertyCacheSupplier()
   {
      AndroidIdFlags androidIdFlags = new AndroidIdFlags();
      InstanceSupplier supplier = new InstanceSupplier(androidIdFlags);
      Supplier supplier1 = CommonUtils.memoize(supplier);
      this.supplier = supplier1;
   }

   @Override
   public EntryValue get()
   {
      return this.supplier.get();
   }
}
