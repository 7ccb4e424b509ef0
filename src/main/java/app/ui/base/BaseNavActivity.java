package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;

import app.ui.logging.Loggable;
import app.ui.logging.Logger2;
import app.util2.CommonUtils;
import app.ui.viewmodel.NavigationViewModel;
import app.util.TextHelper;

import b.b.c.k;
import b.i.b.r;
import b.p.b0;
import b.s.l;
import b.s.l$a;

import butterknife.ButterKnife;

import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every lifecycle callback calls the empty ensureInitialized hook. Resume, pause and user
 * interaction refresh a timestamp shared by all instances.
 */
public abstract class BaseNavActivity extends k implements Loggable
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
        b.i.b.h_2.I(menu, true);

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
        return navController != null && b.p.e0.a_2.f(item, navController) || super.onOptionsItemSelected(item);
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
        navViewModel = new b0(this).a(NavigationViewModel.class);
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
    public boolean G()
    {
        // Falls back to the superclass when no app bar configuration is given. With one, a null
        // NavController throws from requireNavController, so subclasses must supply both.
        ensureInitialized();

        // AppBarConfiguration used to determine Up button behavior
        b.s.w.c_2 appBarConfig = getAppBarConfiguration();
        if (appBarConfig != null)
        {
            // NavController retrieved from getNavController
            NavController navController = requireNavController();

            // AppBarConfig used to determine Up button behavior
            b.s.w.c_2 configuration = requireAppBarConfiguration();

            // Handle open/close of drawer if configured
            b.k.b.e_2 mDrawerLayout = configuration.b;

            // The current destination
            b.s.j currentDestination = navController.e();

            // The ID(s) of the top-level destinations
            Set<Integer> topLevelDestinations = configuration.a;

            // Three outcomes: open the drawer when the check against topLevelDestinations passes,
            // rebuild the task when one destination remains, or pop the back stack.
            boolean handled;

            // Drawer can be opened from current destination?
            if (mDrawerLayout != null && currentDestination != null && b.p.e0.a_2.e(currentDestination, topLevelDestinations))
            {
                // Open drawer
                mDrawerLayout.a();
                handled = true;
            }
            else
            {
                // Single destination on the back stack
                if (navController.f() == 1)
                {
                    // Stays false unless the climb below finds a qualifying parent graph. False
                    // sends control to the superclass handler.
                    handled = false;

                    // Current destination
                    b.s.j currentDest = navController.e();

                    // Parent navigation graph
                    l currentGraph = currentDest.c;

                    // Destination ID
                    int rootDestinationId = currentDest.d_5;

                    // Climbs from the current destination through its parent graphs.
                    // rootDestinationId holds the id of the node just left and is compared with
                    // each graph's k.
                    while (currentGraph != null)
                    {
                        if (currentGraph.k != rootDestinationId)
                        {
                            // The intent flags to recreate proper back stack on deep links, this is
                            // a combination of FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK.
                            final int DEEP_LINK_FLAGS = 0x10008000;

                            // The destination ID of the graph in a deep link to recreate proper back stack
                            final String KEY_DEEP_LINK_IDS = "android-support-nav:controller:deepLinkIds";
                            // The intent used for a deep link to recreate proper back stack
                            final String KEY_DEEP_LINK_INTENT = "android-support-nav:controller:deepLinkIntent";
                            // Deep link extras passed to the initial navigation event
                            final String KEY_DEEP_LINK_EXTRAS = "android-support-nav:controller:deepLinkExtras";
                            // Filled only when b_4 exists and its intent carries data. Otherwise
                            // an empty bundle is sent as the extras.
                            Bundle deepLinkExtras = new Bundle();

                            //noinspection ConstantConditions
                            if (navController.b_4 != null && navController.b_4.getIntent() != null && navController.b_4.getIntent().getData() != null)
                            {
                                deepLinkExtras.putParcelable(KEY_DEEP_LINK_INTENT, navController.b_4.getIntent());
                                // Add the arguments of the matching deep link
                                b.s.j.a_2 incomingDeepLinkMatch = navController.d.k(new b.s.i_2(navController.b_4.getIntent()));
                                if (incomingDeepLinkMatch != null)
                                {
                                    // Arguments from a matching deep link are merged in,
                                    // overwriting any keys of the same name already present.
                                    deepLinkExtras.putAll(incomingDeepLinkMatch.c);
                                }
                            }

                            // Intent pulled from the Context
                            final Context context = navController.a;
                            Intent parentIntent = null;

                            // An Activity context relaunches its own class. Any other context uses
                            // the package launch intent, or a bare Intent when the package has
                            // none.
                            if (context instanceof Activity)
                            {
                                parentIntent = new Intent(context, context.getClass());
                            }
                            else
                            {
                                // Retrieve launch
                                final String packageName = context.getPackageName();
                                parentIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

                                if (parentIntent == null)
                                {
                                    // We were unable to retrieve the launch intent, create a new
                                    // intent for the sole purpose of navigating to our startDestination
                                    parentIntent = new Intent();
                                }
                            }
                            // 0x10000000 | 0x00008000 = 0x10008000, so the new task replaces the
                            // existing one instead of stacking on it.
                            parentIntent.addFlags(DEEP_LINK_FLAGS);

                            // Root navigation graph
                            l graph = navController.d;

                            // Checked before the search because the root graph seeds it.
                            if (graph == null)
                            {
                                throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                            }

                            // Find the parent graph's destination within the navigation graph
                            final int destId = currentGraph.d_5;
                            // Breadth-first search from the root graph. poll takes from the head,
                            // nested graphs append their children to the tail, and the first node
                            // whose id equals destId wins.
                            Deque<b.s.j> hierarchy = new ArrayDeque<>();
                            hierarchy.add(graph);
                            b.s.j destination = null;
                            while (!hierarchy.isEmpty() && destination == null)
                            {
                                b.s.j current = hierarchy.poll();

                                if (current.d_5 == destId)
                                {
                                    destination = current;
                                }
                                else if (current instanceof l)
                                {
                                    l dest = (l) current;
                                    l$a iterator = new l$a(dest);
                                    while (iterator.hasNext())
                                    {
                                        hierarchy.add((b.s.j) iterator.next());
                                    }
                                }
                            }
                            // No match means the parent graph is absent from the root graph, which
                            // is reported as IllegalArgumentException.
                            if (destination != null)
                            {
                                parentIntent.putExtra(KEY_DEEP_LINK_IDS, destination.g());
                                // Set destination arguments
                                parentIntent.putExtra(KEY_DEEP_LINK_EXTRAS, deepLinkExtras);

                                // Ensure the destination has been set
                                if (parentIntent.getIntArrayExtra(KEY_DEEP_LINK_IDS) == null)
                                {
                                    throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                                }

                                // Start deep link navigation
                                r taskStackBuilder = new r(context);
                                // The builder receives a copy; parentIntent stays a separate
                                // object and is then attached as an extra.
                                taskStackBuilder.f(new Intent(parentIntent));

                                // Set TaskStackBuilder intents
                                for (int i = 0; i < taskStackBuilder.b_4.size(); i++)
                                {
                                    taskStackBuilder.b_4.get(i).putExtra(KEY_DEEP_LINK_INTENT, parentIntent);
                                }

                                // Start the activities
                                taskStackBuilder.i();

                                // Close current Activity
                                if (navController.b_4 != null)
                                {
                                    navController.b_4.finish();
                                }

                                // Counts as handled even when there is no b_4 to finish.
                                handled = true;
                            }
                            else
                            {
                                String dest = b.s.j.j(context, destId);
                                throw new IllegalArgumentException("Navigation destination " + dest + " cannot be found in the navigation graph " + graph);
                            }
                            // The climb stops at the first graph that passes the check.
                            break;
                        }
                        // Step up one level: the graph just checked becomes the child for the next
                        // comparison.
                        rootDestinationId = currentGraph.d_5;
                        currentGraph = currentGraph.c;
                    }
                }
                else
                {
                    // Pop current destination
                    handled = navController.j();
                }
            }

            // False covers both a failed pop and a climb that found nothing; both reach the
            // superclass Up handling.
            if (handled)
            {
                return true;
            }
        }

        return super.G();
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
    public b.s.w.c_2 getAppBarConfiguration()
    {
        // Default null disables the custom Up handling in G entirely.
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
        B().z(toolbar);

        // Observe font
        TypefaceToolbarObserver observer = new TypefaceToolbarObserver(toolbar);
        // Needs navViewModel from onCreate; calling earlier throws NullPointerException.
        navViewModel.typeface.e(this, observer);
    }

    /**
     * Returns the nonnull app bar configuration object.
     */
    public final b.s.w.c_2 requireAppBarConfiguration()
    {
        // Turns a missing configuration into IllegalStateException, so callers need no null
        // checks.
        final b.s.w.c_2 config = getAppBarConfiguration();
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
    public b.b.c.a_2 requireActionBar()
    {
        // Same rule for C(): a null result throws instead of being returned.
        final b.b.c.a_2 actionBar = C();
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
        if (CommonUtils.isEmpty(dialogTag))
        {
            dialogTag = dialogFragment.getClass().getName();
        }

        // No need to show the dialog if it is already showing
        if (!CommonUtils.isEmpty(dialogTag) && w().I(dialogTag) != null)
        {
            // Duplicate requests are dropped after logging at level 4, and the cancelable setting
            // below is then not applied.
            Logger2.log(4, getLogTag(),
                    TextHelper.concat3("Dialog '", dialogTag, "' is already showing"), null);
            return;
        }

        // Set cancelable
        dialogFragment.h = isCancelable;

        // Apply to an existing dialog
        if (dialogFragment.m_2 != null)
        {
            // The setting is also pushed to an existing dialog object, not only stored on the
            // fragment.
            dialogFragment.m_2.setCancelable(isCancelable);
        }

        // Mark as showing
        dialogFragment.i = true;

        // Show DialogFragment
        CommonUtils.showDialog(w(), dialogFragment, CommonUtils.isEmpty(dialogTag) ? "dialog_fragment" : dialogTag);
    }

    /**
     * Override of {@link k#setContentView(View)} method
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
        // Inflation goes through B().w, and binding must follow it for the same reason as above.
        B().w(layoutResId);
        ButterKnife.bind(this, getWindow().getDecorView());
    }
}
