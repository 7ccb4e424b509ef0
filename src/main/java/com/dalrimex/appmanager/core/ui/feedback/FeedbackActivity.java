/*
 * Activity with no UI that builds a SENDTO mail intent to the feedback address, with a subject and
 * the device info text as body, starts it and finishes at once.
 */
package com.dalrimex.appmanager.core.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.helpers.ActivityHelper;
import app.ui.helpers.ServiceLocator;

/**
 * Sends feedback: opens the user's mail app with the feedback address and this device's system
 * information, then closes.
 */
public final class FeedbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A mailto: URI with ACTION_SENDTO limits the handlers to mail apps.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject))
                .putExtra(Intent.EXTRA_TEXT, ServiceLocator.getDeviceInfo(this, false));
        // When no app can take the intent, a short toast tells the user; the activity finishes
        // either way.
        if (!ActivityHelper.startActivitySafely(this, intent)) {
            Toast.makeText(this, R.string.error_sending_feedback, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
