/*
 * Renders an app widget showing a title, an application count and disable, enable and toggle
 * buttons. buildWidgetViews turns a widget id and its size in dp into RemoteViews, reading title,
 * background color and applications from the ApplicationsWidgetProvider settings; onUpdate and
 * onAppWidgetOptionsChanged call it with the minimum size from the widget options. Background
 * bitmaps are shared through static fields guarded by cacheLock, and onDeleted and onRestored
 * clear or move per-widget settings.
 */
package app.widget.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.LruCache;
import android.view.View;
import android.widget.RemoteViews;

import com.dalrimex.appmanager.receivers.ApplicationsWidgetProvider;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.appmanager.settings.WidgetAction;
import com.dalrimex.appmanager.ui.widget.action.HandleWidgetActionActivity;
import com.dalrimex.appmanager.ui.widget.configure.ConfigureWidgetActivity;

import app.listeners.DialogButtonListener;
import app.resources.ResourceUtils;
import app.settings.ApplicationsWidgetSettings;
import app.settings.IndexedSettings;
import app.ui.activity.BaseApplication;
import app.util2.CommonUtils;

/**
 * Methods here cast this to ApplicationsWidgetProvider to reach its settings, so any other
 * subclass throws ClassCastException there.
 */
public abstract class ApplicationsWidgetBase<T extends IndexedSettings> extends AppWidgetProvider
        implements DialogButtonListener {

    /**
     * the cached bitmap for a transparent background
     */
    public static Bitmap previewBitmap;

    /**
     * our bitmap cache
     */
    public static LruCache<String, Bitmap> bitmapCache = new LruCache<>(5);

    /**
     * the cache lock
     */
    public static Object cacheLock = new Object();

    /**
     * Builds the RemoteViews of the widget.
     *
     * @param context the Context
     */
    public final RemoteViews buildWidgetViews(Context context, final int widgetId,
                                              final int widthDp,
                                              final int heightDp) {
        // Ensure height and width are positive numbers
        final int safeWidthDp = widthDp > 0 ? widthDp : 40;
        // Zero or negative sizes, as from widget options without size keys, fall back to 40 dp
        // wide and 110 dp high.
        final int safeHeightDp = heightDp > 0 ? heightDp : 110;
        final ApplicationsWidgetProvider provider = (ApplicationsWidgetProvider) this;
        // A widget that is one cell wide uses the small layout
        final boolean defaultWidget = (safeWidthDp + 30) / 70 == 1;
        // The defaultWidget test uses integer division: widths 40 to 109 dp give 1 and the small
        // layout, e.g. (40 + 30) / 70 = 1, while 110 dp gives 140 / 70 = 2 and the large layout;
        // widths 1 to 39 give 0 and also get the large layout.
        final RemoteViews views = new RemoteViews(BaseApplication.instance.getPackageName(),
                R.layout.widget_application);
        // Set background
        final int colorArgb = provider.getSettings(context).getBackgroundColor(widgetId);
        Bitmap bitmap;
        // cacheLock guards both static caches so the check, build and store steps below run as one
        // unit when several builds run at once.
        synchronized (cacheLock) {
            // A color with alpha 0 shares one bitmap built at size 1 by 1 for every widget size;
            // other colors get a bitmap at the widget's dp size, kept in an LruCache of at most
            // five entries.
            if (Color.alpha(colorArgb) == 0) {
                // Built on first use and never cleared here; if the drawable cannot be loaded it
                // stays null and a null bitmap is set on the views.
                if (previewBitmap == null) {
                    final GradientDrawable shape = (GradientDrawable) context.getDrawable(R.drawable.widget_background);
                    if (shape != null) {
                        shape.setColor(Color.TRANSPARENT);
                    }
                    if (shape != null) {
                        previewBitmap = CommonUtils.drawableToBitmap(context,
                                shape, 1, 1);
                    }
                }
                bitmap = previewBitmap;
            } else {
                // Example: a 110 by 40 dp widget with opaque red 0xFFFF0000 gets the key
                // "110-40--65536", since the color is appended as a signed decimal int.
                final String cacheKey = safeWidthDp + "-" + safeHeightDp + "-" + colorArgb;
                if (bitmapCache.get(cacheKey) == null) {
                    final GradientDrawable shape = (GradientDrawable) context.getDrawable(R.drawable.widget_background);
                    if (shape != null) {
                        shape.setColor(colorArgb);
                    }
                    if (shape != null) {
                        bitmapCache.put(cacheKey, CommonUtils.drawableToBitmap(context, shape,
                                safeWidthDp, safeHeightDp));
                    }
                }
                // Read from the cache again rather than kept from the put, so a missing drawable
                // yields null and a hit reuses the stored bitmap.
                bitmap = bitmapCache.get(cacheKey);
            }
        }

        // RemoteViews calls setImageBitmap on the background ImageView by name when the host
        // applies the views.
        views.setBitmap(R.id.image_view_background, "setImageBitmap", bitmap);

        // Set button click events
        views.setOnClickPendingIntent(R.id.button_disable, HandleWidgetActionActivity.createPendingIntent(context, widgetId, WidgetAction.Disable));
        // Each button gets a PendingIntent built by HandleWidgetActionActivity for this widget id
        // and its own WidgetAction.
        views.setOnClickPendingIntent(R.id.button_enable, HandleWidgetActionActivity.createPendingIntent(context, widgetId, WidgetAction.Enable));
        views.setOnClickPendingIntent(R.id.button_toggle, HandleWidgetActionActivity.createPendingIntent(context, widgetId, WidgetAction.Toggle));

        // Tapping the rest of the widget opens the configuration screen in a new, cleared task;
        // the widget id as request code keeps a distinct PendingIntent per widget, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        views.setOnClickPendingIntent(R.id.root_layout, PendingIntent.getActivity(context, widgetId,
                ConfigureWidgetActivity.createIntent(context, widgetId)
                        .putExtra("com.dalrimex.appmanager.extra.FROM_LAUNCHER", true)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT
        ));

        // Set title
        views.setTextViewText(R.id.text_view_title, provider.getSettings(context).getTitle(widgetId));
        // Set application count
        final String applicationCount = String.format(ResourceUtils.locale,
                ResourceUtils.getString(context, R.string.value_parenthesis),
                provider.getSettings(context).getApplications(widgetId).size()
        );
        views.setTextViewText(R.id.text_view_count, applicationCount);
        // Set button text and visibility
        views.setViewVisibility(R.id.large_layout, defaultWidget ? View.GONE : View.VISIBLE);
        // One-cell widths show the small layout and hide the count; all other widths show the
        // large layout with the count.
        views.setViewVisibility(R.id.small_layout, defaultWidget ? View.VISIBLE : View.GONE);
        // Set text visibility
        views.setViewVisibility(R.id.text_view_count, defaultWidget ? View.GONE
                : View.VISIBLE);
        // Return the view
        return views;
    }

    /**
     * Called when widgets are enabled, disabled, resized, deleted or restored.
     */
    public final void onWidgetStateChanged() {
        // Empty
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int widgetId, Bundle newOptions) {
        // Bundle.getInt returns 0 for absent keys, which buildWidgetViews then replaces with its
        // default size.
        int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

        // Set widget state
        onWidgetStateChanged();
        // Update the App Widget
        RemoteViews views = buildWidgetViews(context, widgetId, minWidth, minHeight);
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDeleted(final Context context, final int[] widgetIds) {
        super.onDeleted(context, widgetIds);
        // Remove widget settings
        final IndexedSettings settings = ((ApplicationsWidgetProvider) this).getSettings(context);
        for (final int widgetId : widgetIds) {
            settings.clearForIndex(widgetId);
            onWidgetStateChanged();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDisabled(Context context) {
        // Set widget state
        onWidgetStateChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onEnabled(Context context) {
        // Set widget state
        onWidgetStateChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        // Restore widget settings
        final int count = oldWidgetIds.length;
        final ApplicationsWidgetSettings settings = ((ApplicationsWidgetProvider) this).getSettings(context);
        // Old and new ids are paired by position; the loop uses the old array's length, so
        // newWidgetIds must be at least as long.
        for (int i = 0; i < count; ++i) {
            final int oldWidgetId = oldWidgetIds[i];
            final int newWidgetId = newWidgetIds[i];
            // Transfer applications
            settings.setApplications(newWidgetId, settings.getApplications(oldWidgetId));
            // Transfer title
            final String title = settings.getTitle(oldWidgetId);
            final String titleKey = IndexedSettings.keyFor("title", newWidgetId);
            final SharedPreferences.Editor editor = settings.prefs.edit();
            editor.putString(titleKey, title);
            settings.commitEditor(editor, true);
            // Transfer background
            final int argbColor = settings.getBackgroundColor(oldWidgetId);
            // The old id's settings are cleared only after applications, title and color are
            // copied, because every copy reads from the old id.
            settings.putInt(IndexedSettings.keyFor("background_color", newWidgetId), argbColor, true);
            // Remove settings of the old widget
            settings.clearForIndex(oldWidgetIds[i]);
            // Set widget state
            onWidgetStateChanged();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Update all widget instances
        for (final int widgetId : appWidgetIds) {
            // onUpdate receives no options, so each widget's size is read from AppWidgetManager;
            // absent sizes read as 0 and fall back to the defaults in buildWidgetViews.
            final Bundle newOptions = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId);
            final int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            final int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

            RemoteViews views = buildWidgetViews(context, widgetId, minWidth, minHeight);
            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views);
        }
    }
}
