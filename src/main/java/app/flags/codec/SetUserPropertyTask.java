/*
 * Operation that, when executed, forwards the stored property name, origin, value and internal
 * flag to host.service.setUserProperty, wrapping the value in a ValueWrapper and passing the
 * inherited timestamp.
 */
package app.flags.codec;

import app.dynamic.ValueWrapper;

final public class SetUserPropertyTask extends AppMeasurementService.Operation
{
   public AppMeasurementService host;
   public boolean internal;
   public Object value;
   public String origin;
   public String name;

   public SetUserPropertyTask(AppMeasurementService host, String name, String origin, Object value, boolean internal)
   {
      // Operation is an inner class of AppMeasurementService, so host must be given as the
      // enclosing instance for the superclass constructor.
      host.super(true);
      this.host = host;
      this.name = name;
      this.origin = origin;
      this.value = value;
      this.internal = internal;
   }

   @Override
   public final void execute()
   {
      this.host.service.setUserProperty(this.name, this.origin, new ValueWrapper<>(value), internal, super.timestamp);
   }

}
