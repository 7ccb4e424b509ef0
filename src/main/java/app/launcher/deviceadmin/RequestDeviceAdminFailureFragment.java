/*
 * Screen shown after the device admin request fails, offering a retry. onCreateView inflates the
 * layout and binds its views into ContentViews by hand, throwing NullPointerException that names
 * the first missing view id. onViewCreated then sets up the toolbar, the title and the retry
 * button, whose RetryClickListener finishes the stage with Retry. The stage is reached as the next
 * stage of RequestDeviceAdminStage and overrides only createFragment.
 */
package app.launcher.deviceadmin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.binding.AppBarBinding;
import app.core.manager.helpers.ui.launcher.LauncherFragment;
import app.ui.helpers.launcher.stages.LauncherStage;
import app.ui.layout.ContentViews;
import app.ui.layout.LayoutBinder;

public final class RequestDeviceAdminFailureFragment extends LauncherFragment
{
    public static LauncherStage stage;
    public ContentViews binding;

    @Override
    public LauncherStage getStage()
    {
        return stage;
    }

    @Override
    public String getLogTag()
    {
        return "RequestDeviceAdminFailureFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and this fragment's menu is added.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.fragment_request_device_admin_failure_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_request_device_admin_failure, container, false);
        // Bind the views, remembering which id is missing
        int missingId = R.id.button_bar_layout;
        ButtonBarLayout buttonBarLayout = (ButtonBarLayout) rootView.findViewById(R.id.button_bar_layout);
        if (buttonBarLayout != null)
        {
            missingId = R.id.button_positive;
            Button button = (Button) rootView.findViewById(R.id.button_positive);
            if (button != null)
            {
                missingId = R.id.content_layout;
                View contentView = rootView.findViewById(R.id.content_layout);
                if (contentView != null)
                {
                    // The error text is looked up inside the content layout, not the root. Its
                    // absence is reported here separately, because missingId would still name
                    // content_layout.
                    TextView errorTextView = (TextView) contentView.findViewById(R.id.text_view_error);
                    if (errorTextView == null)
                    {
                        String resourceName = contentView.getResources().getResourceName(R.id.text_view_error);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // content_layout must be a ConstraintLayout and the root a LinearLayout, or
                    // these casts throw ClassCastException.
                    LayoutBinder content = new LayoutBinder((ConstraintLayout) contentView, errorTextView);
                    LinearLayout rootLayout = (LinearLayout) rootView;
                    View toolbarView = rootView.findViewById(R.id.toolbar_layout);
                    if (toolbarView != null)
                    {
                        AppBarBinding toolbar = AppBarBinding.bind(toolbarView);
                        // The root layout is passed twice, filling both the root slot and a second
                        // container slot of ContentViews.
                        this.binding = new ContentViews(rootLayout, buttonBarLayout, button, content, rootLayout, toolbar);
                        return rootLayout;
                    }
                    // Reached only when the toolbar is missing; every earlier failure leaves
                    // missingId set by the step that failed.
                    missingId = R.id.toolbar_layout;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Show content layout
        this.setupToolbar(this.binding.settings.toolbar);
        this.setTitle(R.string.device_admin);

        // Set positive button listener
        this.binding.button.setOnClickListener(new RetryClickListener(this));
    }

    public static final class RequestDeviceAdminFailureStage extends LauncherStage
    {
        @Override
        public LauncherFragment createFragment(Context context)
        {
            return new RequestDeviceAdminFailureFragment();
        }
    }

    static
    {
        // Created once at class load; RequestDeviceAdminStage.getNextStage returns this instance.
        RequestDeviceAdminFailureFragment.stage = new RequestDeviceAdminFailureFragment.RequestDeviceAdminFailureStage();
    }
}
