/*
 * Builds a live preview of the applications widget on the configuration screen. onCreate obtains
 * the view model through the host activity and subscribes four observers to its count, color,
 * title and background values. onCreateView inflates the preview layout, binds every widget view
 * into a ContainerViews holder and sizes the preview from the widget's real minimum size. The
 * observers write into binding, so they depend on onCreateView running first, which holds because
 * LiveData delivers only once the fragment has started. The height and width fields are also read
 * by the color observer, which draws the background bitmap at that size.
 */
package app.widget.configure;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.activity.BaseFragment;
import app.ui.activity.binding.ActionBarViews;
import app.ui.activity.binding.ContainerViews;
import app.widget.provider.ApplicationsWidgetBase;
import app.ui.helpers.ActivityHelper;
import app.ui.helpers.ServiceLocator;
import app.util2.CommonUtils;

/**
 * Displays a preview of the app widget on the configuration screen.
 */
public final class ConfigureWidgetPreviewFragment extends BaseFragment {

    /**
     * Stores the height of the widget.
     */
    public int height = 70;

    /**
     * Maintains a reference of the {@link View} objects for the UI.
     */
    public ContainerViews binding;

    /**
     * Stores the width of the widget.
     */
    public int width = 140;

    /**
     * Stores reference to the {@link ConfigureWidgetActivity} view model.
     */
    public ConfigureWidgetPreviewViewModel viewModel;

    @Nullable
    @Override
    public String getLogTag() {
        return "ConfigureWidgetPreviewFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each observer is tied to this fragment's lifecycle: it receives values only while the
        // fragment is at least started, gets any value posted earlier on start, and is removed
        // when the fragment is destroyed.
        viewModel = ActivityHelper.getHomeViewModel(requireActivity());
        viewModel.hiddenPackageNames.observe(this, new ConfigureWidgetCountObserver(this));
        viewModel.appWidgetColor.observe(this, new ConfigureWidgetColorObserver(this));
        viewModel.appWidgetTitle.observe(this, new ConfigureWidgetTitleObserver(this));
        viewModel.appWidgetBackground.observe(this, new ConfigureWidgetBackgroundObserver(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout parameters and the
        // framework attaches the returned view itself.
        final View view = inflater.inflate(R.layout.widget_application_preview, container, false);
        final LinearLayout layout = (LinearLayout) view;
        final View widgetView = view.findViewById(R.id.widget_layout);
        if (widgetView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.widget_layout)));
        }

        // Bind the views of the widget layout, remembering the id of the first one that is missing
        int missingId = R.id.button_disable;
        // missingId is set before each lookup; a failed lookup breaks out of the block to the
        // throw after it, which names that id, while full success returns from inside the block.
        bind:
        {
            final ImageButton disableButton = (ImageButton) widgetView.findViewById(R.id.button_disable);
            if (disableButton == null) {
                break bind;
            }
            missingId = R.id.button_enable;
            final ImageButton enableButton = (ImageButton) widgetView.findViewById(R.id.button_enable);
            if (enableButton == null) {
                break bind;
            }
            missingId = R.id.button_toggle;
            final ImageButton toggleButton = (ImageButton) widgetView.findViewById(R.id.button_toggle);
            if (toggleButton == null) {
                break bind;
            }
            missingId = R.id.image_view_background;
            final ImageView backgroundView = (ImageView) widgetView.findViewById(R.id.image_view_background);
            if (backgroundView == null) {
                break bind;
            }
            missingId = R.id.large_layout;
            final LinearLayout largeLayout = (LinearLayout) widgetView.findViewById(R.id.large_layout);
            if (largeLayout == null) {
                break bind;
            }
            final RelativeLayout widgetLayout = (RelativeLayout) widgetView;
            missingId = R.id.small_layout;
            final LinearLayout smallLayout = (LinearLayout) widgetView.findViewById(R.id.small_layout);
            if (smallLayout == null) {
                break bind;
            }
            missingId = R.id.text_view_count;
            final TextView countView = (TextView) widgetView.findViewById(R.id.text_view_count);
            if (countView == null) {
                break bind;
            }
            missingId = R.id.text_view_title;
            final TextView titleView = (TextView) widgetView.findViewById(R.id.text_view_title);
            if (titleView == null) {
                break bind;
            }

            final ActionBarViews header = new ActionBarViews(widgetLayout, disableButton, enableButton, toggleButton,
                    backgroundView, largeLayout, widgetLayout, smallLayout, countView, titleView);
            // binding has to be set before the sizing below and before any observer fires, since
            // both reach the views through it.
            binding = new ContainerViews((LinearLayout) view, layout, header);

            // Get the app widget settings for generating the UI of the preview
            final Integer appWidgetIdValue = viewModel.appWidgetId.getValue();
            // A missing id becomes 0, which equals AppWidgetManager.INVALID_APPWIDGET_ID, so the
            // options lookup is skipped and the default 70 by 140 size remains.
            final int appWidgetId = appWidgetIdValue != null ? appWidgetIdValue : 0;
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                final Context context = requireContext();
                final LruCache<String, Bitmap> bitmapCache = ApplicationsWidgetBase.bitmapCache;
                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                final Integer currentAppWidgetId = viewModel.appWidgetId.getValue();
                final Bundle options = appWidgetManager.getAppWidgetOptions(currentAppWidgetId != null
                        ? currentAppWidgetId : 0);
                final int appWidgetMinHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
                final int appWidgetMinWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                // Bundle.getInt returns 0 for an absent key, so options without a recorded size
                // keep the defaults.
                if (appWidgetMinHeight > 0 && appWidgetMinWidth > 0) {
                    // Sizes in dp are rounded to whole 70 dp cells with 30 dp of slack: a minimum
                    // of 110 gives (110 + 30) / 70 = 2 cells, so 140; a minimum of 20 gives 0
                    // cells, raised to 1, so 70.
                    int cellHeight = ((appWidgetMinHeight + 30) / 70);
                    cellHeight = (cellHeight < 1) ? 1 : cellHeight;

                    height = cellHeight * 70;

                    int cellWidth = ((appWidgetMinWidth + 30) / 70);
                    cellWidth = (cellWidth < 1) ? 1 : cellWidth;
                    width = cellWidth * 70;
                }
            }

            if (height > 0 && width > 0) {
                final LruCache<String, Bitmap> bitmapCache = ApplicationsWidgetBase.bitmapCache;

                // A widget that is a single cell wide only shows the small layout
                final boolean isSmallWidget = (width + 30) / 70 == 1;
                // The same cell formula applied to the final width: 70 gives (70 + 30) / 70 = 1,
                // so only rightContainer shows; 140 gives 2, so titleView and leftContainer show
                // instead.
                binding.header.titleView.setVisibility(isSmallWidget ? View.GONE : View.VISIBLE);
                binding.header.leftContainer.setVisibility(isSmallWidget ? View.GONE : View.VISIBLE);
                binding.header.rightContainer.setVisibility(isSmallWidget ? View.VISIBLE : View.GONE);

                final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.header.centerContainer.getLayoutParams();
                // height and width are kept in dp and converted to pixels here, so the preview
                // matches the widget's physical size on any screen density.
                params.height = params.height = CommonUtils.dpToPx(ServiceLocator.context, height);
                params.width = params.width = CommonUtils.dpToPx(ServiceLocator.context, width);

                // Setting the params back makes the view lay out again at the new size.
                binding.header.centerContainer.setLayoutParams(params);
            }

            // leftContainer is returned as the fragment's root view, the same view the background
            // observer paints.
            return binding.leftContainer;
        }

        // Reached only through a break; getResourceName turns missingId into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(widgetView.getResources().getResourceName(missingId)));
    }
}
