package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.ui.logging.Loggable;
import app.logging.Logger;
import app.util2.CommonUtils;
import app.ui.viewmodel.NavigationViewModel;
import app.util.TextHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every lifecycle callback calls the empty ensureInitialized hook. Resume, pause and user
 * interaction refresh a timestamp shared by all instances.
 */
public abstract class BaseNavActivity extends AppCompatActivity implements Loggable
{
    // Time of the last user interaction or resume/pause of an activity.
    public static AtomicReference<Date> lastInteractionTime = new AtomicReference<>(new Date());
    // Indicates if this activity is in a resumed state.
    public final AtomicBoolean isResumed = new AtomicBoolean(false);
    // Navigation view model
    public NavigationViewModel navViewModel;

    /**
     * Resets the last interaction time by a user.
     */
    public static void resetInteractionTime()
    {
        // The field is static and atomic, so any thread may call this. The latest write wins
        // across all activities of this type.
        lastInteractionTime.set(new Date());
    }

    /**
     * Called when this activity becomes visible to the user.
     */
    @CallSuper
    @Override
    public void onResume()
    {
        super.onResume();

        // Set resumed state
        isResumed.set(true);

        ensureInitialized();

        // Reset activity interaction time
        resetInteractionTime();
    }

    /**
     * Called when this activity is no longer in the foreground.
     */
    @Override
    public void onPause()
    {
        // Set resumed state
        isResumed.set(false);

        ensureInitialized();

        // Reset activity interaction time
        resetInteractionTime();

        // super.onPause runs last, so the flag is already false and the time already refreshed for
        // anything the superclass pause triggers.
        super.onPause();
    }

    /**
     * Handles layout inflation from a menu resource.
     *
     * @param menu menu to inflate view into
     * @return true to display the menu or false to hide the menu
     */
    @CallSuper
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuCompat.setGroupDividerEnabled(menu, true);

        // Call super
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles menu item selection events.
     *
     * @param item the item that has been selected
     * @return boolean true to consume the menu item or e.g. false to allow
     * normal processing
     */
    @CallSuper
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // NavController retrieved from getNavController
        NavController navController = getNavController();

        // Let the navigation controller handle the item first
        return navController != null && NavigationUI.onNavDestinationSelected(item, navController) || super.onOptionsItemSelected(item);
    }

    /**
     * This method is called when window focus is changed.
     *
     * @param hasWindowFocus true if window has focus
     */
    @CallSuper
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * This method is called upon user interaction on the activity level.
     */
    @CallSuper
    @Override
    public final void onUserInteraction()
    {
        // Final, so subclasses cannot stop key, touch and trackball input from refreshing the
        // shared interaction time.
        ensureInitialized();
        resetInteractionTime();
    }

    /**
     * Hook invoked from the lifecycle callbacks; does nothing.
     */
    public final void ensureInitialized()
    {
    }

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in {@link #onSaveInstanceState}.
     */
    @CallSuper
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        // navViewModel is assigned only after super.onCreate returns; setupToolbar must not run
        // before this.
        super.onCreate(savedInstanceState);
        ensureInitialized();

        // Initialize view model
        navViewModel = new ViewModelProvider(this).get(NavigationViewModel.class);
    }

    /**
     * Called when the activity is being destroyed.
     */
    @CallSuper
    @Override
    public void onDestroy()
    {
        ensureInitialized();
        super.onDestroy();
    }

    /**
     * Restores the instance state of the activity.
     *
     * @param savedInstanceState Bundle with the previously saved state.
     */
    @CallSuper
    @Override
    public void onRestoreInstanceState(@NonNull final Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        ensureInitialized();
    }

    /**
     * Called when the activity is starting.
     */
    @CallSuper
    @Override
    public void onStart()
    {
        super.onStart();
        ensureInitialized();
    }

    /**
     * Called when the activity is no longer visible.
     */
    @CallSuper
    @Override
    public void onStop()
    {
        super.onStop();
        ensureInitialized();
    }

    /**
     * Save any important instance data for the activity.
     *
     * @param outState outState Bundle to store custom data.
     */
    @CallSuper
    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        ensureInitialized();
    }

    /**
     * Handles Up navigation through the navigation controller, falling back to
     * the default behavior.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        // Falls back to the superclass when no app bar configuration is given. With one, a null
        // NavController throws from requireNavController, so subclasses must supply both.
        ensureInitialized();

        // AppBarConfiguration used to determine Up button behavior
        AppBarConfiguration appBarConfig = getAppBarConfiguration();
        if (appBarConfig != null)
        {
            // NavController retrieved from getNavController
            NavController navController = requireNavController();

            // AppBarConfig used to determine Up button behavior
            AppBarConfiguration configuration = requireAppBarConfiguration();

            // Opens the drawer from a top-level destination; otherwise navigates Up: with one
            // destination on the back stack it rebuilds the task at the parent graph, else it pops.
            boolean handled = NavigationUI.navigateUp(navController, configuration);

            // False covers both a failed pop and a climb that found nothing; both reach the
            // superclass Up handling.
            if (handled)
            {
                return true;
            }
        }

        return super.onSupportNavigateUp();
    }

    /**
     * Returns the NavController responsible for changing our content.
     */
    public NavController getNavController()
    {
        // Default null: Up handling goes straight to the superclass, and menu items skip the
        // navigation controller.
        return null;
    }

    /**
     * Returns the app bar configuration used for Up navigation, or null.
     */
    public AppBarConfiguration getAppBarConfiguration()
    {
        // Default null disables the custom Up handling in onSupportNavigateUp entirely.
        return null;
    }

    /**
     * Sets up the Toolbar as the support action bar and observes the typeface.
     *
     * @param toolbar Toolbar to set up
     */
    public final void setupToolbar(@NonNull final Toolbar toolbar)
    {
        // Set support action bar
        getDelegate().setSupportActionBar(toolbar);

        // Observe font
        TypefaceToolbarObserver observer = new TypefaceToolbarObserver(toolbar);
        // Needs navViewModel from onCreate; calling earlier throws NullPointerException.
        navViewModel.typeface.observe(this, observer);
    }

    /**
     * Returns the nonnull app bar configuration object.
     */
    public final AppBarConfiguration requireAppBarConfiguration()
    {
        // Turns a missing configuration into IllegalStateException, so callers need no null
        // checks.
        final AppBarConfiguration config = getAppBarConfiguration();
        if (config == null)
        {
            throw new IllegalStateException("AppBarConfiguration is null");
        }
        return config;
    }

    /**
     * Returns the nonnull navigation controller object.
     */
    public NavController requireNavController()
    {
        final NavController navController = getNavController();
        if (navController == null)
        {
            throw new IllegalStateException("NavController is null");
        }
        return navController;
    }

    /**
     * Returns the nonnull action bar
     */
    public androidx.appcompat.app.ActionBar requireActionBar()
    {
        // Same rule for getSupportActionBar(): a null result throws instead of being returned.
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
        {
            throw new IllegalStateException("ActionBar is null");
        }
        return actionBar;
    }

    /**
     * Shows a DialogFragment unless one with the same tag is already showing.
     *
     * @param dialogFragment DialogFragment to show
     * @param isCancelable   Boolean to confirm if dialog is cancelable
     */
    public final void showDialogFragment(@NonNull final androidx.fragment.app.DialogFragment dialogFragment, boolean isCancelable)
    {
        // Determine correct tag
        String dialogTag = dialogFragment.getTag();

        // A dialog without its own tag is keyed by its class name. Two dialogs of one class
        // therefore share a key, and only the first is shown.
        if (CommonUtils.isEmptyOrBlank(dialogTag))
        {
            dialogTag = dialogFragment.getClass().getName();
        }

        // No need to show the dialog if it is already showing
        if (!CommonUtils.isEmptyOrBlank(dialogTag) && getSupportFragmentManager().findFragmentByTag(dialogTag) != null)
        {
            // Duplicate requests are dropped after logging at level 4, and the cancelable setting
            // below is then not applied.
            Logger.log(Log.INFO, getLogTag(),
                    TextHelper.concat3("Dialog '", dialogTag, "' is already showing"), null);
            return;
        }

        // Set cancelable
        // The setting is also pushed to an existing dialog object, not only stored on the
        // fragment.
        dialogFragment.setCancelable(isCancelable);

        // Show DialogFragment
        CommonUtils.addFragmentToManager(getSupportFragmentManager(), dialogFragment, CommonUtils.isEmptyOrBlank(dialogTag) ? "dialog_fragment" : dialogTag);
    }

    /**
     * Override of {@link AppCompatActivity#setContentView(View)} method
     * that binds views with ButterKnife.
     *
     * @param view view to bind
     */
    @Override
    public void setContentView(@NonNull View view)
    {
        super.setContentView(view);
        // Bound after super.setContentView so the views exist. The decor view covers the whole
        // window, not just the content.
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    /**
     * Sets the content view through the delegate and binds views with
     * ButterKnife.
     *
     * @param layoutResId resource id of view to bind
     */
    @Override
    @Deprecated
    public void setContentView(int layoutResId)
    {
        // Inflation goes through getDelegate().setContentView, and binding must follow it for the same reason as above.
        getDelegate().setContentView(layoutResId);
        ButterKnife.bind(this, getWindow().getDecorView());
    }
}
