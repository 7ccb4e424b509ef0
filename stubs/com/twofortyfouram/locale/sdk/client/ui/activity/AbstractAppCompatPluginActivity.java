// Stand-in for the Locale plug-in SDK (com.twofortyfouram:android-plugin-client-sdk-for-locale 4.0.3 is served but
// extends the pre-AndroidX support library and won't link): com.twofortyfouram.locale.sdk.client.ui.activity.
// AbstractAppCompatPluginActivity over androidx, with the Locale host protocol the app's plug-in activities use.
package com.twofortyfouram.locale.sdk.client.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Edit screen of a Locale/Tasker setting plug-in. The host starts it with EDIT_SETTING and the previously
 * saved bundle and blurb; on finish the activity returns the new bundle and blurb to the host.
 */
public abstract class AbstractAppCompatPluginActivity extends AppCompatActivity
{
    /** Host action that opens the plug-in's edit screen. */
    public static final String ACTION_EDIT_SETTING = "com.twofortyfouram.locale.intent.action.EDIT_SETTING";
    /** Bundle extra holding the plug-in's settings, to and from the host. */
    public static final String EXTRA_BUNDLE = "com.twofortyfouram.locale.intent.extra.BUNDLE";
    /** String extra holding the short description of the settings the host shows. */
    public static final String EXTRA_STRING_BLURB = "com.twofortyfouram.locale.intent.extra.BLURB";

    @Override
    protected void onPostCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Only on the first creation: after a configuration change the screen restores its own state.
        if (savedInstanceState == null)
        {
            final Bundle previousBundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
            final String previousBlurb = getIntent().getStringExtra(EXTRA_STRING_BLURB);
            if (previousBundle != null && isBundleValid(previousBundle))
            {
                onPostCreateWithPreviousResult(previousBundle, previousBlurb != null ? previousBlurb : "");
            }
        }
    }

    /** Hands the result bundle and its blurb to the host when there is a valid one. */
    @Override
    public void finish()
    {
        final Bundle resultBundle = getResultBundle();
        if (resultBundle != null && isBundleValid(resultBundle))
        {
            final Intent result = new Intent();
            result.putExtra(EXTRA_BUNDLE, resultBundle);
            result.putExtra(EXTRA_STRING_BLURB, getResultBlurb(resultBundle));
            setResult(RESULT_OK, result);
        }
        super.finish();
    }

    /** Whether the bundle is one this plug-in wrote. */
    public abstract boolean isBundleValid(@NonNull Bundle bundle);

    /** Shows the previously saved settings (called once, after onPostCreate, when the host sent a valid bundle). */
    public abstract void onPostCreateWithPreviousResult(@NonNull Bundle previousBundle, @NonNull String previousBlurb);

    /** The settings to return to the host, or null to return nothing. */
    @Nullable
    public abstract Bundle getResultBundle();

    /** The short description of the settings the host shows for the bundle. */
    @NonNull
    public abstract String getResultBlurb(@NonNull Bundle bundle);
}
