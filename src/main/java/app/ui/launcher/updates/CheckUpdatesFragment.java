/*
 * Runs a launcher stage that waits for the remote version code before deciding whether an update
 * dialog is needed. The static stage singleton creates this fragment and is always shown. In
 * onCreate the fragment observes RemoteConfig.versionCode with an UpdateCheckObserver, which ends
 * the stage or shows the update dialog.
 */
package app.ui.launcher.updates;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.settings.RemoteConfig;
import app.ui.activity.BaseApplication;
import app.core.manager.helpers.ui.launcher.LauncherFragment;
import app.ui.helpers.launcher.stages.LauncherStage;
import app.resources.ResourceUtils;

import java.util.Objects;

/**
 * {@link LauncherFragment} for checking of remote version code.
 */
public class CheckUpdatesFragment extends LauncherFragment
{
    /**
     * {@link CheckUpdatesFragment} stage singleton.
     */
    public static LauncherStage stage;

    /**
     * {@inheritDoc}
     */
    @Override
    public LauncherStage getStage()
    {
        // Returns the shared instance set by the static initializer.
        return stage;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Observing with the fragment as lifecycle owner ties delivery to this fragment's
        // lifecycle; the stage finishes only once a value arrives.
        RemoteConfig.versionCode.observe(this, new UpdateCheckObserver(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLogTag()
    {
        return "CheckUpdatesFragment";
    }

    /**
     * {@link LauncherStage} which provides UI information.
     */
    public static class CheckUpdatesStage extends LauncherStage
    {

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public LauncherFragment createFragment(Context context)
        {
            return new CheckUpdatesFragment();
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public String getTitle(Context context)
        {
            return ResourceUtils.getString(context, R.string.checking_for_updates);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean shouldShow(final Context context)
        {
            // Fails fast with a NullPointerException if the application instance has not been set
            // yet.
            Objects.requireNonNull(BaseApplication.instance);
            // Every launch passes through this stage.
            return true;
        }
    }

    /**
     * Empty constructor.
     */
    public CheckUpdatesFragment()
    {
    }

    /**
     * {@link LauncherStage} instance for this fragment.
     */
    static
    {
        // Runs once, when the class is loaded, so getStage returns the same stage for every
        // fragment.
        stage = new CheckUpdatesStage();
    }
}
