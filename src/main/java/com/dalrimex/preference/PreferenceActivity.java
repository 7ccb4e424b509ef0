package com.dalrimex.preference;

import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.core.preference.BasePreferenceDialogFragment;
import app.preference.dialog.BasePreferenceFragment;
import app.preference.dialog.IdentifiablePreferenceDialogFragment;
import app.preference.dialog.LocalePreferenceDialogFragment;

import app.ui.helpers.BaseActivity;
import app.ui.base.FontDateObserver;

import app.util2.CommonUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import java.util.ArrayList;

public abstract class PreferenceActivity extends BaseActivity implements FragmentManager.OnBackStackChangedListener,
        PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback {

    // ABSTRACT
    // =======

    /**
     * Returns the layout resource id passed into the
     * {@code setContentView(...)} method.
     */
    public abstract int getLayoutResId();

    /**
     * Returns the root preference fragment.
     */
    public abstract BasePreferenceFragment createPreferenceFragment();

    /**
     * Returns the title text for this activity.
     */
    public abstract String getTitleText();

    // VIRTUAL
    // ======

    /**
     * Gets an optional {@link Bundle} to pass in with the preference fragment
     * transaction {@link FragmentTransaction}.
     */
    public Bundle getFragmentArguments() {
        // These arguments are merged last in onPreferenceStartFragment(), so any key returned here overwrites the
        // preference extras and the title.
        return null;
    }

    /**
     * Returns the id of the view used to display the primary content.
     */
    public abstract int getContentResId();

    public abstract Toolbar getToolbar();

    /**
     * Gets a flag indicating whether we can allow the activity to display the fragment.  This
     * method should only be used in cases where we would like to return {@code false}.
     */
    public boolean isAllowedToDisplay() {
        return true;
    }

    /**
     * Gets the flag indicating if we should show the back button in the {@link Toolbar}.
     */
    public boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Updates the activity title based on the latest {@link Preference}
     * {@link androidx.preference.PreferenceFragmentCompat} transaction.
     */
    @Override
    public void onBackStackChanged() {

        // A null back-stack list counts as zero entries, which gives the activity's own title.
        final int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count <= 0) {
            // No "history" so we revert back to the original title
            setTitle(getTitleText());
        } else {

            // This is the fragment that onPreferenceStartFragment() placed in the primary container with the title
            // argument. Without that key, getString falls back to getTitleText().
            final Fragment content = getSupportFragmentManager().findFragmentById(getContentResId());
            if (content == null) {
                // Revert back to default title
                setTitle(getTitleText());
                return;
            }

            final Bundle arguments = content.getArguments();
            if (arguments == null) {
                // Revert back to default title
                setTitle(getTitleText());
                return;
            }

            // We found title set by Preference, so use that instead
            setTitle(arguments.getString("com.dalrimex.preferences.extra.TITLE",
                    getTitleText()));
        }
    }

    /**
     * Callback invoked when a {@link androidx.preference.PreferenceFragmentCompat} requests
     * a new screen. The fragment named by {@code preference} is instantiated and shown.
     *
     * @param caller     The fragment requesting navigation.
     * @param preference The preference object that requested this.
     *
     * @return {@code true} if the fragment creation has been handled.
     */
    @Override
    public boolean onPreferenceStartFragment(@NonNull PreferenceFragmentCompat caller, Preference preference) {

        // Instantiate the new Fragment
        final String fragmentClassName = preference.getFragment();
        final Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(),
                fragmentClassName);

        // caller becomes the new fragment's target with request code 0.
        fragment.setTargetFragment(caller, 0);

        // Get extra arguments
        final Bundle preferenceArgs = preference.getExtras();
        // Arguments merge in order: preference extras, then the title, then
        // getFragmentArguments(). With putAll, a later key overwrites an earlier one.
        final Bundle fragmentArgs = new Bundle();

        // Copy preference args
        fragmentArgs.putAll(preferenceArgs);

        // The preference object contains the title specified for the preference screen in the
        // XML making it the perfect place to store the activities title.
        fragmentArgs.putString("com.dalrimex.preferences.extra.TITLE",
                (String) preference.getTitle());

        // Allow overridden Activity's to add their own arguments!
        Bundle additionalArgs = getFragmentArguments();
        if (additionalArgs != null) {
            fragmentArgs.putAll(additionalArgs);
        }

        fragment.setArguments(fragmentArgs);

        // Add another FragmentTransaction to replace the current fragment
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Replace transaction
        transaction.replace(getContentResId(), fragment);
        transaction.addToBackStack(null);
        transaction.commit();

        // Update the title that is shown in the toolbar to display the current preference fragment title
        setTitle(preference.getTitle());

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Should we even display this activity?
        if (!isAllowedToDisplay()) {
            // The return keeps layout and fragment setup from running after finish(), so the
            // activity also never adds itself to the list below.
            finish();
            return;
        }

        setContentView(getLayoutResId());
        final boolean reversed = isHomeAsUpEnabled();
        final Toolbar toolbar = getToolbar();
        // All toolbar setup is skipped when J() returns null.
        if (toolbar != null) {
            getDelegate().setSupportActionBar(toolbar);
            final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(reversed);
            }
            navViewModel.typeface.observe(this, new FontDateObserver(toolbar));
        }

        // Ensure the content view has the correct layout id
        if (findViewById(getContentResId()) == null) {
            // This check runs after setContentView, so the layout from getLayoutResId() must
            // contain the getContentResId() view.
            throw new IllegalStateException(
                    "Content view must contain a layout with the id 'getContentResId()'");
        }

        // The root fragment is added only on a fresh start. On recreation the title comes from
        // onSaveInstanceState, which uses the same key as the fragment arguments.
        if (savedInstanceState == null) {

            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Add the preference fragment
            transaction.replace(getContentResId(),
                    createPreferenceFragment());
            transaction.commit();
            setTitle(getTitleText());
        } else {
            // Force setting the title
            setTitle(savedInstanceState.getCharSequence("com.dalrimex.preferences.extra.TITLE"));
        }

        // We need to listen for FragmentTransactions so we can select the proper preference
        // title for the toolbar.
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // This activity adds itself once per onCreate.
        fragmentManager.addOnBackStackChangedListener(this);
    }

    @Keep
    @Override
    public boolean onPreferenceDisplayDialog(@NonNull PreferenceFragmentCompat caller, Preference preference) {

        // The dialog fragment tag
        final String tag = "com.dalrimex.preferences.PreferenceFragment.DIALOG";

        // Let's avoid adding the dialog if it currently exists
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) { return true; }

        // Handle preference creation!
        BasePreferenceDialogFragment dialog = null;
        String key = preference.getKey();

        if (preference instanceof ColorPickerPreference) {
            dialog = new ColorPickerPreferenceDialogFragment();
        }
        else if (preference instanceof IdentifiablePreference) {
            dialog = new IdentifiablePreferenceDialogFragment();
        }
        else if (preference instanceof LocalePreference) {
            dialog = new LocalePreferenceDialogFragment();
        }

        // Every dialog uses one shared tag, so the check above keeps at most one on screen at a
        // time.
        if (dialog != null) {

            // The preference key is passed in the fragment arguments
            Bundle args = new Bundle(1);
            // The preference key travels under "key" in the dialog's arguments.
            args.putString("key", key);
            dialog.setArguments(args);
            dialog.setTargetFragment(caller, 0);

            // Display the dialog!
            CommonUtils.addFragmentToManager(getSupportFragmentManager(), dialog, tag);

            return true;
        }

        // Any other preference type is left unhandled here.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The title is saved under the key onCreate reads back after recreation.
        outState.putCharSequence("com.dalrimex.preferences.extra.TITLE",
                getTitle());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // When popBackStackImmediate() returns true this returns true without finishing.
        // Otherwise finish() runs before the result of super.onSupportNavigateUp() is returned.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            // Sub-fragment was popped
            return true;
        } else {
            finish();
        }
        return super.onSupportNavigateUp();
    }
}
