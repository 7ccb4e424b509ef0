/*
 * Message type with a name, an event time and a bit field, sharing one default instance and one
 * lazily built parser, all reached through dynamicMethod. The static block creates and registers
 * the default instance when the class loads, so getDefaultInstance and the Builder constructor
 * always find it set.
 */
package app.flags.codec;

public final class AppEvent extends GeneratedMessage<AppEvent, AppEvent.Builder> implements MessageOrBuilder
{
   private static AppEvent DEFAULT_INSTANCE;
   private String name = "";
   private long eventTime;
   private int bitField;
   private static volatile Parser<AppEvent> PARSER;

   static
   {
      AppEvent defaultInstance = new AppEvent();
      AppEvent.DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessage.registerDefaultInstance(AppEvent.class, defaultInstance);
   }

   public static AppEvent getDefaultInstance()
   {
      return AppEvent.DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1)
   {
      // methodToInvoke is translated through FieldTypes.switchMap with a 1-based index, so a value
      // of 1 reads slot 0; mapped values outside 1 to 7 fall through to the exception below.
      switch (FieldTypes.switchMap[ methodToInvoke - 1 ])
      {
      case 1:
         return new AppEvent();
      case 2:
         return new AppEvent.Builder(null);
      case 3:
         return new RawMessageInfo(AppEvent.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
      case 4:
         return AppEvent.DEFAULT_INSTANCE;
      case 5:
         {
            // Double-checked locking: the volatile PARSER is read once without the lock and again
            // under the class lock, so concurrent first calls create a single parser.
            Parser parser = AppEvent.PARSER;
            if (parser == null)
            {
               synchronized (AppEvent.class)
               {
                  parser = AppEvent.PARSER;
                  if (parser == null)
                  {
                     parser = new GeneratedMessage.DefaultParser<>(AppEvent.DEFAULT_INSTANCE);
                     AppEvent.PARSER = parser;
                  }
               }
            }
            return parser;
         }
      case 6:
         return (byte) 1;
      case 7:
         return null;
      }
      throw new UnsupportedOperationException();
   }


   final public static class Builder extends GeneratedMessage.BaseBuilder<AppEvent, AppEvent.Builder> implements MessageOrBuilder
   {
      public Builder(FieldTypes fieldTypes)
      {
         super(AppEvent.getDefaultInstance());
      }
   }


}
