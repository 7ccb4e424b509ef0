/*
 * Singleton supplier of EventEntry: the constructor wraps one EventFactory in an InstanceSupplier,
 * passes that through CommonUtils.memoize, and get delegates to the result.
 */
package app.flags.codec;

import app.util2.CommonUtils;

public final class EventPropertySupplier implements Supplier<EventEntry>
{
   public static EventPropertySupplier INSTANCE = new EventPropertySupplier();
   public final Supplier<EventEntry> supplier;

   public EventPropertySupplier()
   {
      EventFactory eventFactory = new EventFactory();
      InstanceSupplier supplier = new InstanceSupplier(eventFactory);
      Supplier supplier1 = CommonUtils.memoize(supplier);
      this.supplier = supplier1;
   }

   @Override
   public EventEntry get()
   {
      return this.supplier.get();
   }
}
