package com.dalrimex.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.listeners.DialogButtonListener;
import app.logging.Logger;
import app.ui.model.Identifiable;
import app.util2.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract class that defines methods used for creating and maintaining Android Settings (based on
 * the Android SharedPreferences API)
 */
public abstract class Settings implements DialogButtonListener
{
    /**
     * Interface callback that can be used with {@link SettingsLifecycle} objects to detect when
     * {@link Settings} change
     *
     * @param <T> Any class that extends {@link Settings}
     */
    public interface OnSettingChangedListener<T extends Settings>
    {
        /**
         * Called when a {@link Settings} item is changed
         *
         * @param sender An implementation of {@link Settings}
         * @param key    The key corresponding to the setting
         */
        void onSettingChanged(T sender, String key);
    }

    /**
     * Implementation of {@link LifecycleObserver} that auto-registers/unregisters {@link SharedPreferences} changed
     * notifications (based on the owner's lifecycle), and provides callbacks whenever
     * {@link Settings} change
     *
     * @param <T> Any class that extends {@link Settings}
     */
    public static abstract class SettingsLifecycle<T extends Settings> implements LifecycleObserver, SharedPreferences.OnSharedPreferenceChangeListener, OnSettingChangedListener<T>
    {
        /**
         * Helper object that can be used to determine if the {@link SharedPreferences} listener is currently
         * registered
         */
        public final AtomicBoolean isListening = new AtomicBoolean();

        /**
         * Optional {@link OnSettingChangedListener} instance that can be used to detect when
         * {@link Settings} change.
         * By default, this references the class' implementation of {@link OnSettingChangedListener},
         * but can be set to any object that implements the {@link OnSettingChangedListener} method
         */
        @SuppressWarnings("unchecked")
        public OnSettingChangedListener<T> listener = this;

        /**
         * An instance of {@link Settings}
         */
        public T settings;

        /**
         * An instance of {@link Lifecycle} corresponding to the constructor param
         */
        public Lifecycle lifecycle;

        /**
         * Constructor for the {@link SettingsLifecycle}
         *
         * @param owner    An instance of {@link LifecycleOwner}
         * @param settings An instance of {@link Settings}
         */
        public SettingsLifecycle(LifecycleOwner owner, T settings)
        {
            // Set values
            this.settings = settings;
            // Fields are set before addObserver, because an already started owner dispatches
            // ON_START and ON_RESUME to the new observer at once, and those handlers read
            // settings.
            this.lifecycle = owner.getLifecycle();

            // Register for lifecycle events
            lifecycle.addObserver(this);
        }

        /**
         * The preferences listener is not touched here, because ON_STOP always comes before
         * ON_DESTROY and has already unregistered it.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy()
        {
            if (null != lifecycle)
            {
                // Unregister for lifecycle events
                lifecycle.removeObserver(this);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause()
        {
            // ON_PAUSE and ON_STOP both try to unregister, and ON_START and ON_RESUME both try to
            // register. The compareAndSet lets only the first of each pair act, so the listener is
            // added at most once.
            if (null != lifecycle && isListening.compareAndSet(true, false))
            {
                settings.prefs.unregisterOnSharedPreferenceChangeListener(this);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume()
        {
            if (null != lifecycle && isListening.compareAndSet(false, true))
            {
                settings.prefs.registerOnSharedPreferenceChangeListener(this);
            }
        }

        /**
         * Listening lasts from ON_START or ON_RESUME until the next ON_PAUSE, so an owner that is
         * paused but still started gets no callbacks.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart()
        {
            if (null != lifecycle && isListening.compareAndSet(false, true))
            {
                // Register the preferences listener
                settings.prefs.registerOnSharedPreferenceChangeListener(this);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop()
        {
            if (null != lifecycle && isListening.compareAndSet(true, false))
            {
                settings.prefs.unregisterOnSharedPreferenceChangeListener(this);
            }
        }

        /**
         * The listener is copied to a local, so a concurrent change to null after the check cannot
         * lead to a call on null.
         */
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
        {
            // Propagate the message
            OnSettingChangedListener<T> listener = this.listener;
            // Null or blank keys are dropped, and so are callbacks that arrive after isListening
            // was cleared.
            if (null != listener && !CommonUtils.isEmptyOrBlank(key) && isListening.get())
            {
                listener.onSettingChanged(settings, key);
            }
        }
    }

    public final HashMap<String, HashSet<String>> keyGroups = new HashMap<>();

    public final Object lock = new Object();

    /**
     * Reference to a {@link Context} object. This is used to access the {@link Context} without
     * creating memory leaks
     */
    public WeakReference<Context> contextRef;

    /**
     * An instance of {@link SharedPreferences}
     */
    public SharedPreferences prefs;

    /**
     * Object used to synchronize upgrade calls
     */
    public Object upgradeLock = new Object();

    /**
     * Constructor that's designed for configuring an instance of {@link Settings}
     *
     * @param context A {@link Context} object
     */
    public Settings(Context context)
    {
        // Save the context reference (store app context to reduce memory leaks)
        int latestVersion;
        // The application context is kept instead of the one passed in, so an Activity given here
        // is not retained. It is read right away below.
        contextRef = new WeakReference<>(context.getApplicationContext());

        // Set the preferences
        prefs = contextRef.get().getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);

        // Get the current saved version, and run upgrades if necessary
        if (prefs.getAll().size() > 0)
        {
            // Get the stored version
            int storedVersion = getStoredVersion();

            // Determine if the upgrade is necessary
            if (getStoredVersion() > storedVersion)
            {
                // Get the latest version
                latestVersion = getStoredVersion();

                // Synchronize the upgrade
                synchronized (upgradeLock)
                {
                    // Propagate to upgrade logic
                    try
                    {
                        // Any exception from upgrade is logged and the version is still written
                        // below, so a failed upgrade is not run again.
                        upgrade(storedVersion, latestVersion);
                    }
                    catch (Exception e)
                    {
                        // Cautiously log any and all exceptions that occur
                        Logger.log(Log.INFO, getLogTag(), "Settings upgrade failed. Potential data loss occurred.", e);
                    }

                    // Store the current version
                    putInt(getVersionKey(), latestVersion, true);
                }
            }
        }
        else
        {
            // No upgrade is needed, since the prefs are empty
            latestVersion = getStoredVersion();
            // For empty preferences the version (1 when none is stored) is written with a
            // synchronous commit, so the next construction finds them non-empty.
            putInt(getVersionKey(), latestVersion, true);
        }
    }

    /**
     * Append an `entry` to a given {@link StringBuilder}
     *
     * @param builder    The {@link StringBuilder} to append to
     * @param name       Name of the setting
     * @param value      Value of the setting
     * @param lineEnding The end-of-line character (or blank to use "\r\n")
     */
    public void appendEntry(StringBuilder builder, String name, String value, String lineEnding)
    {
        // Append '\r\n' if empty
        if (CommonUtils.isEmptyOrBlank(lineEnding))
        {
            // Use default lineEnding
            lineEnding = "\r\n";
        }

        // Append to builder
        builder.append(name).append(": ").append(value).append(lineEnding);
    }

    /**
     * An override of {@link #appendEntry(StringBuilder, String, String, String)} that allows for
     * easy appending of {@link Boolean} values
     */
    public void appendBooleanEntry(StringBuilder builder, String name, boolean value, String lineEnding)
    {
        // The stored text is "true" or "false".
        appendEntry(builder, name, Boolean.toString(value), lineEnding);
    }

    /**
     * Get the value of the specified preference key as a {@link Boolean}
     *
     * @param key          The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist or cannot be read
     * @return Returns the preference value if it exists, or defaultValue
     */
    public boolean getBoolean(final String key, final boolean defaultValue)
    {
        // A value stored under another type throws ClassCastException. It is logged, defaultValue
        // is returned and the stored value is left as is.
        try
        {
            return prefs.getBoolean(key, defaultValue);
        }
        catch (Exception e)
        {
            Logger.log(Log.INFO, getLogTag(), "Failed to get '" + key + "'", e);
            return defaultValue;
        }
    }

    /**
     * Get the version of {@link Settings} that's currently stored on disk
     *
     * @return The stored version, or `1` if none is stored
     */
    public final int getStoredVersion()
    {
        // A missing version reads as 1, which is also what the constructor writes into empty
        // preferences.
        return getInt(getVersionKey(), 1);
    }

    /**
     * Get the value of the specified preference key as a {@link Date}
     *
     * @param key The name of the preference to retrieve
     * @return Returns the preference value if it exists, or new Date(0L)
     */
    public Date getDate(String key)
    {
        // Missing keys read as -1 and, like 0 and other non-positive times, map to Date(0).
        // putDate removes the key for the same values, so both sides agree.
        try
        {
            // Get the date
            long value = getLong(key, -1L);

            // Create and return the date
            return value > 0 ? new Date(value) : new Date(0L);
        }
        catch (Exception e)
        {
            Logger.log(Log.INFO, getLogTag(), "Failed to get '" + key + "'", e);
            return new Date(0L);
        }
    }

    /**
     * Get the value of the specified preference key as an implementation of {@link Identifiable},
     * looked up by the stored id
     *
     * @param key          The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist
     * @param <T>          Any class that extends {@link Identifiable}
     * @return Returns an implementation of {@link Identifiable}. If the preference value can't be
     * read, defaultValue will be returned
     */
    public <T extends Identifiable> T getConfig(String key, T defaultValue)
    {
        try
        {
            // defaultValue.getId() runs inside the try, so a null defaultValue is logged and null
            // is returned. Otherwise its id is the fallback when the key is missing.
            return CommonUtils.withRegisteredAdapter(getInt(key, defaultValue.getId()), defaultValue);
        }
        catch (Exception e)
        {
            Logger.log(Log.INFO, getLogTag(), "Failed to get '" + key + "'", e);
            return defaultValue;
        }
    }

    /**
     * Get the value of the specified preference key.
     *
     * @param key          The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist or cannot be read
     * @return Returns the preference value if it exists, or defaultValue
     */
    public int getInt(final String key, final int defaultValue)
    {
        try
        {
            return prefs.getInt(key, defaultValue);
        }
        catch (Exception e)
        {
            Logger.log(Log.INFO, getLogTag(), "Failed to get '" + key + "'", e);
            return defaultValue;
        }
    }

    /**
     * Get the value of the specified preference key. A value stored as an int is converted and
     * stored again as a long.
     *
     * @param key          The name of the preference to retrieve
     * @param defaultValue Value to return if this preference does not exist or cannot be read
     * @return Returns the preference value if it exists, or defaultValue
     */
    public long getLong(final String key, final long defaultValue)
    {
        try
        {
            return prefs.getLong(key, defaultValue);
        }
        catch (java.lang.ClassCastException e)
        {
            // Get the int value
            int intValue;

            // Log the exception
            Logger.log(Log.INFO, getLogTag(), "Error in getLong, key: " + key + ", defaultValue:" + defaultValue + ". Trying to getInt", null);

            // The cast keeps only the low 32 bits of defaultValue. If the stored value is not an
            // int either, getInt returns this cast default, and the key is still removed below.
            // Example: an int 42 stored by putInt returns 42 and is rewritten as long 42, while a
            // stored int of -1 is removed and defaultValue is returned.
            intValue = getInt(key, (int) defaultValue);

            // Remove the value
            SharedPreferences.Editor editor = prefs.edit();
            // These are two synchronous commits, and the key is absent between the removal and the
            // long write.
            editor.remove(key);
            commitEditor(editor, true);

            // Store the value again as a long, unless it is -1
            if (intValue != -1)
            {
                // Store the value
                editor = prefs.edit();
                editor.putLong(key, intValue);
                commitEditor(editor, true);
            }
            // Return the intValue (if it's set) or the default value
            return intValue != -1 ? intValue : defaultValue;
        }
        catch (java.lang.Exception e)
        {
            // Other exceptions are logged and return defaultValue without touching storage.
            Logger.log(Log.INFO, getLogTag(), "Failed to get '" + key + "'", e);
            return defaultValue;
        }
    }

    /**
     * A subclassed-provided unique name for these shared preferences.
     * Cannot contain file separators
     */
    public abstract String getPreferencesName();

    /**
     * Get the key for a {@link Settings} version
     */
    public abstract String getVersionKey();

    /**
     * Get the value of the specified preference key
     *
     * @param key          The key of the value to look up
     * @param defaultValue The value to return if the preference does not exist or cannot be read
     * @return The value
     */
    public String getString2(final String key, final String defaultValue)
    {
        try
        {
            // A stored value of another type throws ClassCastException and yields defaultValue.
            return prefs.getString(key, defaultValue);
        }
        catch (Exception e)
        {
            Logger.log(Log.INFO, getLogTag(), "Failed to get '" + key + "'", e);
            return defaultValue;
        }
    }

    /**
     * Upgrade the settings from a specific version to the latest version
     *
     * @param oldVersion The old version that should be upgraded
     * @param newVersion The new version that's been detected
     */
    public abstract void upgrade(int oldVersion, int newVersion);

    /**
     * Attempt to convert the given {@link Date} object to a {@code long} (and save it on disk)
     *
     * @param key    The key of the value
     * @param value  Value to set. If `null` or not after the epoch, the key-value pair will be removed
     * @param commit Whether to save synchronously (commit) or asynchronously (apply)
     */
    public void putDate(String key, Date value, boolean commit)
    {
        // Null, epoch and pre-epoch dates remove the key instead of storing 0 or a negative time.
        if (null != value && value.getTime() > 0L)
        {
            // Get the time
            long time = value.getTime();

            // Store the value
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, time);
            commitEditor(editor, commit);
        }
        else
        {
            // Remove the value
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            commitEditor(editor, commit);
        }
    }

    /**
     * Save the given int on disk
     *
     * @param key    The key of the value
     * @param value  Value to set
     * @param commit Whether to commit the item
     */
    public void putInt(String key, int value, boolean commit)
    {
        // Store the value
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        commitEditor(editor, commit);
    }

    /**
     * Commit changes to the {@link SharedPreferences.Editor}
     *
     * @param editor {@link SharedPreferences.Editor} instance
     * @param commit Whether to commit the item
     */
    public void commitEditor(SharedPreferences.Editor editor, boolean commit)
    {
        if (commit)
        {
            // commit writes to disk before returning, and its success result is ignored.
            editor.commit();
        }
        else
        {
            // apply writes in the background. An Editor implementation built without apply throws
            // AbstractMethodError at this call.
            try
            {
                // Apply instead of commit
                editor.apply();
            }
            catch (AbstractMethodError e)
            {
                // Fall back to commit where apply is unavailable
                editor.commit();
            }
        }
    }
}
