/*
 * Launcher stage that opens the changelog activity when the stored changelog version code is older
 * than the running version code. The stage object decides through shouldShow whether a fragment is
 * created at all. The fragment's constructor registers the result launcher, and onCreate launches
 * the activity on a fresh start. ChangelogResultObserver then ends the stage with success when the
 * activity returns. The stored code lives in PreferenceStore under the key changelog_version_code.
 */
package app.launcher.changelog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.ui.changelog.ChangelogActivity;

import app.ui.base.AppContextProvider;
import app.ui.helpers.ServiceLocator;
import app.core.manager.helpers.settings.PreferenceStore;
import app.core.manager.helpers.ui.launcher.LauncherFragment;
import app.ui.helpers.launcher.stages.LauncherStage;
import app.resources.ResourceUtils;

public class CheckChangelogFragment extends LauncherFragment
{
    public static LauncherStage stage;
    public final ActivityResultLauncher<Intent> changelogLauncher;

    public CheckChangelogFragment()
    {
        // Registered in the constructor because result launchers must be registered before the
        // fragment is created; the callback finishes the stage.
        this.changelogLauncher =
            this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ChangelogResultObserver(this));
    }

    @Override
    public LauncherStage getStage()
    {
        return stage;
    }

    @Override
    public String getLogTag()
    {
        return "CheckChangelogFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // After recreation the saved state is non-null and the re-registered callback still
        // receives the pending result, so launching again would open a second changelog.
        if (savedInstanceState == null)
        {
            Intent intent = new Intent(this.requireContext(), ChangelogActivity.class);
            this.changelogLauncher.launch(intent, null);
        }
    }

    public static final class CheckChangelogStage extends LauncherStage
    {
        @Override
        public LauncherFragment createFragment(Context context)
        {
            return new CheckChangelogFragment();
        }

        @Override
        public boolean shouldShow(Context context)
        {
            // Show the changelog when enabled and the stored version code is older than the current one
            PreferenceStore settings = ServiceLocator.getProvider(PreferenceStore.class);
            if (settings.isEnabled())
            {
                // -1 is the default when the key is missing; zero or any negative value is handled
                // the same way below.
                int versionCode = settings.getInt("changelog_version_code", -1);
                // Nothing stored yet, so store the current version code
                if (versionCode <= 0)
                {
                    versionCode = AppContextProvider.getVersionCode();
                    SharedPreferences.Editor editor = settings.prefs.edit();
                    editor.putInt("changelog_version_code", versionCode);
                    settings.commitEditor(editor, true);
                }
                // Example: stored 41 with running 42 shows the stage. On a first run the stored
                // value was just set to the running code, so the stage is skipped.
                if (versionCode < AppContextProvider.getVersionCode())
                {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String getTitle(Context context)
        {
            return ResourceUtils.getString(context, R.string.checking_configuration);
        }
    }

    static
    {
        // Created once when the class is loaded; getStage returns this same instance for every
        // fragment.
        CheckChangelogFragment.stage = new CheckChangelogFragment.CheckChangelogStage();
    }
}
