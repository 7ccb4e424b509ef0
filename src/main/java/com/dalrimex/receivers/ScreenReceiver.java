package com.dalrimex.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.ui.helpers.ActivityHelper;
import app.util2.CommonUtils;

/**
 * A {@link android.content.BroadcastReceiver} that's used to track when the screen is turned on/off
 */
public abstract class ScreenReceiver extends BroadcastReceiver
{
    /**
     * Final, so every subclass listens for exactly the two screen actions that onReceive switches
     * on.
     */
    @Override
    public final IntentFilter getIntentFilter()
    {
        // Create the IntentFilter for screen-on/screen-off events
        IntentFilter filter = new IntentFilter();
        // The platform delivers these two actions only to receivers registered at run time, which
        // the base class does through the lifecycle.
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        return filter;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Determine the action
        String action = ActivityHelper.getAction(intent);
        // A null or blank action ends handling with no effect.
        if (CommonUtils.isEmptyOrBlank(action))
        {
            return;
        }

        // Determine the type of action
        switch (action)
        {
            case Intent.ACTION_SCREEN_OFF:
                // Screen off
                throw null;

            case Intent.ACTION_SCREEN_ON:
                // Screen on
                throw null;
        }
    }
}
