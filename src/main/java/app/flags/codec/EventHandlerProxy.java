/*
 * Binder interface with an event callback taking two strings, a Bundle and a long, plus a version
 * query.
 */
package app.flags.codec;

import android.os.Bundle;
import android.os.IInterface;

public interface EventHandlerProxy extends IInterface
{
   void onEvent(String string, String string2, Bundle bundle, long l);

   int getVersion();
}
