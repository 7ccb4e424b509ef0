/*
 * Picks the preference fragment this activity hosts from an intent string extra holding a fragment
 * class name. It falls back to SettingsFragment when there is no intent, when the extra is empty
 * or blank, or when the named class is not a BasePreferenceFragment. The title path reads the same
 * extra, but every branch ends in the plain settings string. The help menu item is consumed here
 * with no further action, and every other item goes to the superclass.
 */
package com.dalrimex.appmanager.ui.settings;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import com.dalrimex.appmanager.preference.PreferenceActivity;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.settings.sections.SettingsFragment;

import app.ui.helpers.ActivityHelper;
import app.preference.dialog.BasePreferenceFragment;
import app.resources.ResourceUtils;
import app.util2.CommonUtils;

public final class SettingsActivity extends PreferenceActivity {
    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public BasePreferenceFragment createPreferenceFragment() {
        final Intent intent = getIntent();

        if (null == intent) {
            return new SettingsFragment();
        } else {
            final String className = ActivityHelper.getStringExtraSafe(intent, "com.dalrimex.appmanager.extra.FRAGMENT");

            if (CommonUtils.isEmptyOrBlank(className)) {
                return new SettingsFragment();
            }

            final FragmentFactory factory = getSupportFragmentManager().getFragmentFactory();
            // FragmentFactory.instantiate loads the class through this activity's class loader and
            // calls its no-argument constructor. It throws Fragment.InstantiationException if the
            // class cannot be found or cannot be constructed.
            final Fragment fragment = factory.instantiate(getClassLoader(), className);

            // A class that loads as a Fragment but does not extend BasePreferenceFragment still
            // falls back to the default settings screen.
            return fragment instanceof BasePreferenceFragment
                    ? (BasePreferenceFragment) fragment
                    : new SettingsFragment();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLogTag() {
        return "SettingsActivity";
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public String getTitleText() {
        final Intent intent = getIntent();

        if (null == intent) {
            return getDefaultTitle();
        } else {
            final String className = ActivityHelper.getStringExtraSafe(intent, "com.dalrimex.appmanager.extra.FRAGMENT");

            if (CommonUtils.isEmptyOrBlank(className)) {
                return getDefaultTitle();
            }

            // All three paths in this method return getDefaultTitle, so the fragment extra never
            // changes the title.
            return getDefaultTitle();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(@NonNull final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        final int itemId = item.getItemId();

        if (R.id.menu_help == itemId) {
            // Returning true marks the help item as handled, so it never reaches the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final String getDefaultTitle() {
        // Resolves the settings string against this activity's resources.
        return ResourceUtils.getString(this, R.string.settings);
    }
}
