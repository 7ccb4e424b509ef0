/*
 * Entry activity that first walks the launcher stages and then shows the main navigation graph in
 * the same nav_host_fragment container. showStage skips each stage whose shouldShow is false and
 * swaps in the first one that applies. The stage reports back through finishStage, which picks the
 * next step once the current event has finished. When no stage is left, a NavHostFragment replaces
 * it and setupNavigation builds the graph with the start destination from ApplicationSettings.
 * stageIndex is saved across recreation, so a restored activity reattaches navigation instead of
 * restarting the stages.
 */
package com.dalrimex.appmanager.ui;

import android.os.Bundle;
import android.view.Menu;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;

import com.dalrimex.appmanager.components.ApplicationWatcher;
import com.dalrimex.appmanager.components.service.ComponentOperationService;
import com.dalrimex.appmanager.core.ui.launcher.LauncherStageResult;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.settings.ApplicationSettings;
import app.settings.RemoteConfig;
import app.ui.dialog.progress.ProgressViewModel;
import app.ui.helpers.ActivityHelper;
import app.ui.activity.BaseAuthActivity;
import app.ui.helpers.ServiceLocator;
import app.ui.helpers.launcher.stages.LauncherStage;
import app.ui.helpers.launcher.stages.LauncherStages;
import app.ui.main.listeners.ActionModeFinisher;
import app.ui.main.listeners.ApplicationListViewModel;
import app.ui.main.listeners.FragmentLaunchObserver;
import app.ui.main.listeners.PackageRefreshObserver;
import app.ui.main.listeners.SearchDismissObserver;

/**
 * The launcher: runs the launcher stages in order, then hosts the main navigation graph at the
 * start destination chosen in the settings.
 */
public class MainActivity extends BaseAuthActivity
{
    /** Graph destinations of StartDestination's values, by ordinal. */
    public static final int[] START_DESTINATIONS = {R.id.application_list, R.id.favorites, R.id.history};

    public ApplicationListViewModel listViewModel;
    public ProgressViewModel progressViewModel;
    /** Index in LauncherStages.stages of the stage that runs now; past the end once the app is shown. */
    public int stageIndex;
    /**
     * Null until the stages are done; onCreateOptionsMenu and getNavController test it to tell
     * whether the app is shown.
     */
    public NavHostFragment navHost;
    /**
     * Built from every entry of START_DESTINATIONS, so each one is a top-level destination without
     * an Up arrow.
     */
    public AppBarConfiguration appBarConfiguration;

    @Override
    public String getLogTag()
    {
        return "MainActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listViewModel = ActivityHelper.getMainViewModel(this);
        new ApplicationWatcher.Lifecycle(this, listViewModel);
        ApplicationWatcher.getLoadingState().observe(this, new PackageRefreshObserver(this));
        ComponentOperationService.running.observe(this, new SearchDismissObserver(this));
        RemoteConfig.versionCode.observe(this, new FragmentLaunchObserver(this));
        RemoteConfig.fetchIfNeeded();
        // Fresh start: evaluate the stages from the first.
        if (savedInstanceState == null)
        {
            showStage(0);
            return;
        }
        // After recreation the fragment manager restores the shown fragment itself, so only the
        // index is read back, and navigation is rebuilt only when that fragment is the
        // NavHostFragment.
        stageIndex = savedInstanceState.getInt("stage_index");
        if (getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof NavHostFragment)
        {
            setupNavigation((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("stage_index", stageIndex);
    }

    /**
     * Shows the first stage from index on that has to run, or the app when none is left.
     */
    public void showStage(int index)
    {
        // The loop writes stageIndex, so afterwards it points at the shown stage, or equals
        // stages.size() once every remaining stage was skipped.
        for (stageIndex = index; stageIndex < LauncherStages.stages.size(); stageIndex++)
        {
            LauncherStage stage = LauncherStages.stages.get(stageIndex);
            if (stage.shouldShow(this))
            {
                show(stage);
                return;
            }
        }
        NavHostFragment host = new NavHostFragment();
        // commitNow attaches the host before setupNavigation asks it for its NavController.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host).commitNow();
        setupNavigation(host);
    }

    public void show(LauncherStage stage)
    {
        // Stages use the container the navigation host later takes, so showing the app replaces
        // the last stage.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment, stage.createFragment(this)).commitNow();
    }

    /**
     * Success goes on to the next stage, Retry runs the current one again, Failure shows the
     * stage's next stage or, when it has none, ends the app.
     */
    public void finishStage(LauncherStage stage, LauncherStageResult result)
    {
        // Posted so the fragment transaction runs after the caller's current callback returns
        // rather than inside it.
        getWindow().getDecorView().post(() -> {
            LauncherStage next = stage.getNextStage();
            // Example: if stage 2 fails and has a next stage, that stage is shown while stageIndex
            // stays 2, so a later Success from it continues at index 3.
            if (result == LauncherStageResult.Failure && next != null)
            {
                show(next);
            }
            else if (result == LauncherStageResult.Failure)
            {
                finish();
            }
            else
            {
                // Retry re-evaluates shouldShow from the same index, so a stage that no longer
                // needs to be shown is skipped.
                showStage(result == LauncherStageResult.Success ? stageIndex + 1 : stageIndex);
            }
        });
    }

    public void setupNavigation(NavHostFragment host)
    {
        navHost = host;
        NavController controller = host.getNavController();
        NavGraph graph = controller.getNavInflater().inflate(R.xml.main_graph);
        StartDestination start = ServiceLocator.getProvider(ApplicationSettings.class).getStartDestination();
        // Maps the setting by ordinal, so StartDestination's values must stay in the order of
        // START_DESTINATIONS; for example, its second value opens favorites.
        graph.setStartDestination(START_DESTINATIONS[start.ordinal()]);
        controller.setGraph(graph);
        appBarConfiguration = new AppBarConfiguration.Builder(START_DESTINATIONS).build();
        controller.addOnDestinationChangedListener(new ActionModeFinisher(this));
        // Rebuilds the options menu, which onCreateOptionsMenu inflates only once navHost is set.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (navHost != null)
        {
            getMenuInflater().inflate(R.menu.activity_main_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public NavController getNavController()
    {
        // Null while a launcher stage is shown.
        return navHost == null ? null : navHost.getNavController();
    }

    @Override
    public AppBarConfiguration getAppBarConfiguration()
    {
        return appBarConfiguration;
    }
}
