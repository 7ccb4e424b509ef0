// Stand-in for the Locale plug-in SDK (com.twofortyfouram:android-plugin-client-sdk-for-locale 4.0.3 is served but
// extends the pre-AndroidX support library and won't link): com.twofortyfouram.locale.sdk.client.receiver.
// AbstractPluginSettingReceiver, with the Locale host protocol the app's receiver uses.
package com.twofortyfouram.locale.sdk.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Receives the host's FIRE_SETTING broadcast and passes the plug-in bundle to firePluginSetting, on a
 * background thread when isAsync() says so.
 */
public abstract class AbstractPluginSettingReceiver extends BroadcastReceiver
{
    /** Host action that applies a plug-in setting. */
    public static final String ACTION_FIRE_SETTING = "com.twofortyfouram.locale.intent.action.FIRE_SETTING";
    /** Bundle extra holding the plug-in's settings. */
    public static final String EXTRA_BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        if (intent == null || !ACTION_FIRE_SETTING.equals(intent.getAction()))
        {
            return;
        }
        final Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);
        if (bundle == null || !isBundleValid(bundle))
        {
            return;
        }
        if (isAsync())
        {
            final PendingResult pendingResult = goAsync();
            new Thread(() ->
            {
                try
                {
                    firePluginSetting(context, bundle);
                }
                finally
                {
                    pendingResult.finish();
                }
            }, getClass().getSimpleName()).start();
        }
        else
        {
            firePluginSetting(context, bundle);
        }
    }

    /**
     * Whether the bundle may be passed on; the default accepts any bundle, leaving the check to
     * firePluginSetting.
     */
    protected boolean isBundleValid(@NonNull final Bundle bundle)
    {
        return true;
    }

    /** Whether firePluginSetting runs off the main thread; the default runs it on the main thread. */
    protected boolean isAsync()
    {
        return false;
    }

    /** Applies the setting the bundle describes. */
    protected abstract void firePluginSetting(@NonNull Context context, @NonNull Bundle bundle);
}
