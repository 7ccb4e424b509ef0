/*
 * Activity-result contract that starts the authentication screen with the requested mode put in as
 * an int enum extra, and turns the screen's result code into a Boolean.
 */
package app.ui.main.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.dalrimex.appmanager.ui.authentication.AuthenticationActivity;
import com.dalrimex.appmanager.ui.authentication.AuthenticationMode;

import app.ui.helpers.ActivityHelper;

/**
 * Opens {@link AuthenticationActivity} in the given mode; the result is true when it succeeded.
 */
public final class AuthenticationContract extends ActivityResultContract<AuthenticationMode, Boolean> {
    @Override
    public Intent createIntent(Context context, AuthenticationMode mode) {
        return ActivityHelper.putIntEnumExtra(new Intent(context, AuthenticationActivity.class),
                "com.dalrimex.appmanager.extra.MODE", mode);
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // Any code but RESULT_OK, including RESULT_CANCELED when the user backs out, gives false;
        // the returned intent is ignored.
        return resultCode == Activity.RESULT_OK;
    }
}
