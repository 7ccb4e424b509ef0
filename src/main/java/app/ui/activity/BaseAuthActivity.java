package app.ui.activity;

import app.ui.helpers.BaseActivity;

import android.os.Bundle;

import app.ui.base.BaseNavActivity;
import app.ui.main.listeners.AuthenticationContract;
import app.util2.CommonUtils;
import com.dalrimex.appmanager.ui.authentication.AuthenticationActivity;
import com.dalrimex.appmanager.ui.authentication.AuthenticationMode;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base activity which asks the user to authenticate when authentication is enabled.
 *
 * @see BaseActivity
 */
public abstract class BaseAuthActivity extends BaseActivity {
    /**
     * Whether this user is currently in an authenticated session.
     */
    public static AtomicBoolean authenticated = new AtomicBoolean();

    /**
     * Launcher to start the Authentication contract.
     */
    public final androidx.activity.result.ActivityResultLauncher<AuthenticationMode> authLauncher = registerForActivityResult(
            new AuthenticationContract(), new AuthResultObserver(this));

    /**
     * Sets whether this user is currently in an authenticated session.
     *
     * @param currentlyAuthenticated TRUE if authentication already happened, FALSE has not
     *                               authenticated yet
     */
    public static void setAuthenticated(boolean currentlyAuthenticated) {
        // If user has authenticated, cache time
        if (currentlyAuthenticated) {
            // Authenticating counts as an interaction, so the five-minute expiry is measured from
            // this moment.
            BaseNavActivity.resetInteractionTime();
        }

        // Authenticated
        authenticated.set(currentlyAuthenticated);
    }

    /**
     * Determines if this user is currently in an authenticated session.
     *
     * @return TRUE if authentication already happened, FALSE has not authenticated yet
     */
    public static boolean isAuthenticated() {
        // The flag is static, so every activity in the process shares one session.
        return authenticated.get();
    }

    /**
     * Determines if the current elapsed time is past the amount of time to keep the user
     * authenticated.
     *
     * @return TRUE if authentication session expired, FALSE is authentication still valid
     */
    public static boolean isAuthenticationExpired() {
        // Sessions expire after five minutes
        return AuthenticationActivity.isEnabled()
                && isAuthenticated()
                && CommonUtils.elapsedSince(BaseNavActivity.lastInteractionTime.get()) > 300000L;
    }

    /**
     * Determines if this user has to authenticate.
     *
     * @return TRUE if authentication is enabled and the session is missing or expired
     */
    public static boolean requiresAuthentication() {
        // True when authentication is enabled and there is either no session or the last
        // interaction was more than 300000 ms (five minutes) ago.
        return AuthenticationActivity.isEnabled()
                && (!isAuthenticated() || isAuthenticationExpired());
    }

    @Override
    public void onBackPressed() {
        // Reset authentication session
        if (isTaskRoot()) {
            // Only a back press on the task root ends the session; leaving an inner screen keeps
            // it.
            setAuthenticated(false);
        }

        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If no authentication is required
        if (!isAuthenticated()) {
            // With authentication disabled, the session is marked authenticated so no prompt
            // appears. Otherwise it stays false until the contract reports success.
            setAuthenticated(!AuthenticationActivity.isEnabled());
        }
    }

    /**
     * Checked on every resume, so returning after five idle minutes prompts again.
     */
    @Override
    public void onResume() {
        final boolean required = requiresAuthentication();
        super.onResume();

        // If authentication is required
        if (required) {
            // Show authentication dialog
            authLauncher.launch(AuthenticationMode.Authenticate, null);
        }
    }
}
