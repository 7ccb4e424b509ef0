/*
 * Shows the changelog text under a toolbar, with a button that only finishes the screen. During
 * onCreate it also writes the running version code under "changelog_version_code" through
 * PreferenceStore. The version is therefore marked as seen as soon as the screen opens, not when
 * it is dismissed.
 */
package com.dalrimex.appmanager.ui.changelog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.core.manager.helpers.settings.PreferenceStore;
import app.ui.base.AppContextProvider;
import app.ui.helpers.BaseActivity;
import app.ui.helpers.ServiceLocator;

/**
 * Shows what changed in this version and stores its version code as seen, so the changelog stage
 * stays quiet until the next update.
 */
public final class ChangelogActivity extends BaseActivity
{
    @Override
    public String getLogTag()
    {
        return "ChangelogActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changelog);
        setupToolbar(findViewById(R.id.toolbar));
        setTitle(R.string.changelog_title);
        ((TextView) findViewById(R.id.text_view_changelog)).setText(R.string.changelog_text);
        findViewById(R.id.button_positive).setOnClickListener(view -> finish());
        PreferenceStore settings = ServiceLocator.getProvider(PreferenceStore.class);
        SharedPreferences.Editor editor = settings.prefs.edit();
        // The stored value is the code of the build now running, so the mark moves forward on
        // every install that opens this screen.
        editor.putInt("changelog_version_code", AppContextProvider.getVersionCode());
        settings.commitEditor(editor, true);
        // The result is set during onCreate, so the caller gets RESULT_OK whether the user taps
        // the button or leaves with back.
        setResult(Activity.RESULT_OK);
    }
}
