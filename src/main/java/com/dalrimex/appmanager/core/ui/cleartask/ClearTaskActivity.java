package com.dalrimex.appmanager.core.ui.cleartask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started in a new, cleared task and closes at once, which leaves no screen of the app behind.
 */
public final class ClearTaskActivity extends Activity
{
    public static void start(Activity activity)
    {
        activity.startActivity(new Intent(activity, ClearTaskActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        finish();
    }
}
