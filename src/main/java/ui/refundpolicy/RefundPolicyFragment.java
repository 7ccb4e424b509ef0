/*
 * Shows a launcher screen that asks the user to accept the refund policy, with a toolbar and three
 * buttons. onCreateView inflates the layout and builds the binding. onViewCreated then uses that
 * binding to set up the toolbar and the title, and to attach a RefundPolicyClickListener to each
 * button. The nested RefundPolicyStage decides whether the screen is shown by reading the
 * agreed_to_refund_policy flag, which the positive button sets, and creates the fragment when it
 * is needed.
 */
package ui.refundpolicy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ButtonBarLayout;

import app.ui.helpers.ServiceLocator;
import app.ui.binding2.DialogButtonsBinding;
import app.core.manager.helpers.ui.launcher.LauncherFragment;
import app.ui.helpers.launcher.stages.LauncherStage;
import app.resources.ResourceUtils;
import app.ui.binding.AppBarBinding;
import com.dalrimex.appmanager.core.settings.RefundPolicySettings;
import com.dalrimex.appmanager.samsung_20201030.R;

/**
 * Represents the UI that asks the user to agree to the refund policy.
 *
 */
public class RefundPolicyFragment extends LauncherFragment
{
    /**
     * The stage associated with the fragment.
     */
    public static LauncherStage stage = new RefundPolicyStage();

    /**
     * A binding that represents the associated view of the fragment.
     */
    public DialogButtonsBinding binding;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLogTag()
    {
        return "RefundPolicyFragment";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LauncherStage getStage()
    {
        // Returns the single static stage instance, which every fragment of this class shares.
        return stage;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getOrder()
    {
        return 8;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this call, Android never invokes onCreateOptionsMenu, so the refund policy menu
        // would not be inflated.
        this.setHasOptionsMenu(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu,
                                    final MenuInflater inflater)
    {
        inflater.inflate(R.menu.fragment_refund_policy_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_refund_policy,
                                           container, false);

        // Set the view binding; the identifier of the first missing view is
        // reported when a required view cannot be found.
        int missingId = R.id.button_bar_layout;
        // Each view is looked up only if the previous one was found, and missingId is updated just
        // before each lookup, so it always names the first absent view. For example, if the bar
        // and the negative button exist but the neutral button does not, missingId ends as
        // button_neutral.
        final ButtonBarLayout buttonBarLayout =
            (ButtonBarLayout) view.findViewById(R.id.button_bar_layout);
        if (buttonBarLayout != null)
        {
            missingId = R.id.button_negative;
            final Button negativeButton =
                (Button) view.findViewById(R.id.button_negative);
            if (negativeButton != null)
            {
                missingId = R.id.button_neutral;
                final Button neutralButton =
                    (Button) view.findViewById(R.id.button_neutral);
                if (neutralButton != null)
                {
                    missingId = R.id.button_positive;
                    final Button positiveButton =
                        (Button) view.findViewById(R.id.button_positive);
                    if (positiveButton != null)
                    {
                        // The root of the layout must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        final LinearLayout rootLayout = (LinearLayout) view;
                        final View toolbarView =
                            view.findViewById(R.id.toolbar_layout);
                        if (toolbarView != null)
                        {
                            final AppBarBinding contentBinding =
                                AppBarBinding.bind(toolbarView);
                            // rootLayout fills both the first and the sixth constructor arguments.
                            // binding is assigned only on this path, after all five views have
                            // been found.
                            this.binding =
                                new DialogButtonsBinding(rootLayout,
                                                         buttonBarLayout,
                                                         positiveButton,
                                                         negativeButton,
                                                         neutralButton,
                                                         rootLayout,
                                                         contentBinding);
                            return rootLayout;
                        }
                        // Reached only when all four button bar views exist but the toolbar does
                        // not, so the error then names the toolbar.
                        missingId = R.id.toolbar_layout;
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. The
        // exception aborts view creation, so binding stays unassigned.
        final String resourceName =
            view.getResources().getResourceName(missingId);
        throw new NullPointerException(
            "Missing required view with ID: ".concat(resourceName));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(final View view,
                              final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // This relies on onCreateView having set binding, which holds because onViewCreated runs
        // only after onCreateView has returned a view.
        this.setupToolbar(this.binding.contentBinding.toolbar);
        this.setTitle(R.string.refund_policy_title);

        // Handle click events.
        this.binding.negativeButton.setOnClickListener(
            new RefundPolicyClickListener(this));
        // Each button gets its own listener instance, and the listener tells the buttons apart by
        // view id.
        this.binding.neutralButton.setOnClickListener(
            new RefundPolicyClickListener(this));
        this.binding.positiveButton.setOnClickListener(
            new RefundPolicyClickListener(this));
    }

    /**
     * The launcher stage that shows the refund policy until the user has
     * agreed to it.
     *
     */
    public static final class RefundPolicyStage extends LauncherStage
    {
        /**
         * {@inheritDoc}
         */
        @Override
        public LauncherFragment createFragment(final Context context)
        {
            // Returns a new fragment on each call. Instances share only the static stage.
            return new RefundPolicyFragment();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getTitle(final Context context)
        {
            // The stage title is the configuration-check string, not the refund policy title shown
            // in the toolbar.
            return ResourceUtils.getString(context,
                                           R.string.checking_configuration);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean shouldShow(final Context context)
        {
            // When nothing has been stored, the default false makes this return true. The screen
            // therefore keeps showing until the positive button saves true under the same key.
            return !ServiceLocator
                .getProvider(RefundPolicySettings
                                .class)
                .getBoolean("agreed_to_refund_policy", false);
        }
    }

}
