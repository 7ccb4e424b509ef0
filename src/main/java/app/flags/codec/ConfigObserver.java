package app.flags.codec;

import android.database.ContentObserver;

/**
 * Observes flag changes, drops the cached flags and notifies the registered listeners.
 */
public final class ConfigObserver extends ContentObserver
{
   /**
    * The loader whose cache and listeners this observer handles.
    */
   public ContentProviderFlagLoader owner;

   public ConfigObserver(ContentProviderFlagLoader loader)
   {
      super(null);
      this.owner = loader;
   }

   @Override
   public final void onChange( boolean selfChange )
   {
      ContentProviderFlagLoader loader = this.owner;

      synchronized ( loader.lock )
      {
         // The cache is invalidated on any change in the database.
         loader.flagCache = null;

         Flag.globalVersion.incrementAndGet();
      }

      synchronized ( loader )
      {
         for (Task task : loader.listeners) {
            task.run();
         }
      }
   }
}
