/*
 * Shows a launcher stage that appears only when the Knox EnterpriseDeviceManager cannot be reached
 * on this device. CheckKnoxSupportStage probes for Knox in shouldShow, and if the stage is shown
 * it creates this fragment. The fragment inflates a layout holding a button bar, a positive button
 * and a toolbar, and wires the positive button to end the stage with a failure. onCreateView must
 * run before onViewCreated, because onViewCreated reads the toolbar from the binding that
 * onCreateView builds.
 */
package app.ui.launcher.knoxsupport;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ButtonBarLayout;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.samsung.android.knox.EnterpriseDeviceManager;

import app.logging.Logger;
import app.ui.binding.AppBarBinding;
import app.core.manager.helpers.ui.launcher.LauncherFragment;
import app.ui.helpers.launcher.stages.LauncherStage;
import app.ui.layout.ButtonBarViews;
import app.resources.ResourceUtils;

/**
 * {@link LauncherFragment} for unsupported device message.
 */
public final class CheckKnoxSupportFragment extends LauncherFragment
{
    /**
     * This one instance is assigned by the static initializer and handed out by getStage for every
     * fragment instance.
     */
    public static LauncherStage stage;

    /**
     * Stays null until onCreateView succeeds; onViewCreated dereferences it.
     */
    public ButtonBarViews binding;

    /**
     * {@link CheckKnoxSupportFragment} stage singleton.
     */
    static 
    {
        stage = new CheckKnoxSupportStage();
    }

    public static final class CheckKnoxSupportStage extends LauncherStage
    {
        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public LauncherFragment createFragment(Context context)
        {
            return new CheckKnoxSupportFragment();
        }

        /**
         * {@inheritDoc}
         */
        @NonNull
        @Override
        public String getTitle(Context context)
        {
            return ResourceUtils.getString(context, R.string.checking_knox_support);
        }

        /**
         * The stage is required when Knox is not supported on this device.
         */
        @Override
        public boolean shouldShow(final Context context)
        {
            // Starting at false means any caught failure below leaves the stage shown.
            boolean supported = false;
            try {
                // The result is discarded; the call only probes whether the Knox class and method
                // can be linked, and if they are missing the catch below handles the error.
                EnterpriseDeviceManager.getAPILevel();
                supported = EnterpriseDeviceManager.getInstance(context) != null;
            }
            catch (final Exception  | ExceptionInInitializerError | NoClassDefFoundError | NoSuchMethodError unsupportedException) {
                Logger.log(Log.INFO, "KnoxUtils", "EnterpriseDeviceManager not supported", unsupportedException);
            }
            // Inverted so the stage shows only on unsupported devices: a non-null manager gives
            // false.
            return !supported;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LauncherStage getStage()
    {
        return stage;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
    {
        inflater.inflate(R.menu.fragment_check_knox_support_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_check_knox_support, container, false);

        //  Resolve the required views, remembering which one is missing.
        int missingId = R.id.button_bar_layout;
        final ButtonBarLayout buttonBarLayout = (ButtonBarLayout)view.findViewById(R.id.button_bar_layout);
        if (buttonBarLayout != null) {
            // missingId is advanced before each lookup, so the exception names the first view not
            // found; for example, with the button bar and button present but no toolbar, the
            // message names toolbar_layout.
            missingId = R.id.button_positive;
            final Button positiveButton = (Button)view.findViewById(R.id.button_positive);
            if (positiveButton != null) {
                // The cast assumes the layout's root is a LinearLayout, and the root is passed in
                // two argument positions.
                final LinearLayout root = (LinearLayout)view;
                missingId = R.id.toolbar_layout;
                final View toolbarView = view.findViewById(R.id.toolbar_layout);
                if (toolbarView != null) {
                    final AppBarBinding toolbarLayout = AppBarBinding.bind(toolbarView);
                    binding = new ButtonBarViews(root, buttonBarLayout, positiveButton, root, toolbarLayout);
                    // The positive button is the only action on this screen, and it ends the stage
                    // as a failure.
                    positiveButton.setOnClickListener(new KnoxSupportClickListener(this));

                    return binding.container;
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Depends on binding being set by onCreateView.
        setupToolbar(binding.settings.toolbar);
        setTitle(R.string.knox_support);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLogTag()
    {
        return "CheckKnoxSupportFragment";
    }
}
