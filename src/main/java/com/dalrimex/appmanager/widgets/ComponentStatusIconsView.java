package com.dalrimex.appmanager.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.model.entry.ActivityEntry;
import app.model.entry.ApplicationEntry;
import app.model.entry.BaseEntry;
import app.model.entry.ReceiverComponent;
import app.ui.activity.binding.FlexBinding;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The {@link ComponentStatusIconsView} represents a custom view which shows a set of images used to display the following status information:
 * Disabled, Favorite, Launcher Activity, and Autostarted. This view displays the correct image views based on a given {@link BaseEntry}.
 */
public class ComponentStatusIconsView extends FrameLayout
{
    /**
     * {@link FlexBinding} containing references to all UI widgets within this layout.
     */
    public final FlexBinding bindings;

    /**
     * Represents the status icon width for one column in pixels.
     */
    public final int oneColumnWidth;

    /**
     * Represents the status icon width for two columns in pixels.
     */
    public final int twoColumnsWidth;

    /**
     * Represents the status icon width for three columns in pixels.
     */
    public final int threeColumnsWidth;

    /**
     * Represents the status icon width for four columns in pixels.
     */
    public final int fourColumnsWidth;

    /**
     * Constructs a new {@link ComponentStatusIconsView}.
     *
     * @param context The context used to inflate this view.
     * @param attrs   The XML attributes of this view.
     */
    public ComponentStatusIconsView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        // Inflate without attaching so the call returns the layout root itself rather than this
        // view; the root must be a FlexboxLayout or the cast below throws ClassCastException.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_component_status_icons, this, false);

        addView(view);

        final FlexboxLayout layout = (FlexboxLayout)view;

        final ImageView activityDisabledIcon    = (ImageView)view.findViewById(R.id.image_view_activity_disabled);
        final ImageView applicationDisabledIcon = (ImageView)view.findViewById(R.id.image_view_application_disabled);
        final ImageView autostartIcon           = (ImageView)view.findViewById(R.id.image_view_autostart);
        final ImageView favoriteIcon            = (ImageView)view.findViewById(R.id.image_view_favorite);
        final ImageView launcherActivityIcon    = (ImageView)view.findViewById(R.id.image_view_launcher_activity);
        final ImageView providerDisabledIcon    = (ImageView)view.findViewById(R.id.image_view_provider_disabled);
        final ImageView receiverDisabledIcon    = (ImageView)view.findViewById(R.id.image_view_receiver_disabled);
        final ImageView serviceDisabledIcon     = (ImageView)view.findViewById(R.id.image_view_service_disabled);

        // The first missing view, in layout order, is reported.
        int missingId = 0;

        if (activityDisabledIcon == null) {
            missingId = R.id.image_view_activity_disabled;
        } else if (applicationDisabledIcon == null) {
            missingId = R.id.image_view_application_disabled;
        } else if (autostartIcon == null) {
            missingId = R.id.image_view_autostart;
        } else if (favoriteIcon == null) {
            missingId = R.id.image_view_favorite;
        } else if (launcherActivityIcon == null) {
            missingId = R.id.image_view_launcher_activity;
        } else if (providerDisabledIcon == null) {
            missingId = R.id.image_view_provider_disabled;
        } else if (receiverDisabledIcon == null) {
            missingId = R.id.image_view_receiver_disabled;
        } else if (serviceDisabledIcon == null) {
            missingId = R.id.image_view_service_disabled;
        }

        // A resource ID is never 0, so missingId stays 0 only when all eight icons were found.
        if (missingId != 0) {

            final String message = "Missing required view with ID: " + view.getResources().getResourceName(missingId);

            // Failing in the constructor surfaces a broken layout at inflation time instead of as
            // a later null dereference through bindings.
            throw new NullPointerException(message);
        }

        this.bindings = new FlexBinding(layout, layout, activityDisabledIcon, applicationDisabledIcon, autostartIcon, favoriteIcon,
                launcherActivityIcon, providerDisabledIcon, receiverDisabledIcon, serviceDisabledIcon);

        // getDimension returns a float in pixels and the cast drops the fraction, e.g. 40.75
        // becomes 40. A dimension under 1px becomes 0.
        this.oneColumnWidth     = (int)context.getResources().getDimension(R.dimen.component_entry_status_icons_one_column_width);
        this.twoColumnsWidth    = (int)context.getResources().getDimension(R.dimen.component_entry_status_icons_two_columns_width);
        this.threeColumnsWidth  = (int)context.getResources().getDimension(R.dimen.component_entry_status_icons_three_columns_width);
        this.fourColumnsWidth   = (int)context.getResources().getDimension(R.dimen.component_entry_status_icons_four_columns_width);

        // No entry is bound yet, so the initial width follows the visibilities set in the layout
        // XML.
        this.updateWidth();
    }

    /**
     * Updates the width of this {@link ComponentStatusIconsView} based on the number of visible icons.
     */
    public final void updateWidth()
    {
        // Only VISIBLE counts; INVISIBLE and GONE icons are both treated as absent.
        int count = 0;

        if (this.bindings.activityDisabledIcon.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (this.bindings.applicationDisabledIcon.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (this.bindings.autostartIcon.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (this.bindings.favoriteIcon.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (this.bindings.launcherActivityIcon.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (this.bindings.providerDisabledIcon.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (this.bindings.receiverDisabledIcon.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (this.bindings.serviceDisabledIcon.getVisibility() == View.VISIBLE) {
            count++;
        }

        final int width;

        // Maps the icon count (at most eight) to a width: 1 uses one column, 2 to 4 use two, 5 to
        // 6 use three, 7 to 8 use four. For example, 3 visible icons use twoColumnsWidth.
        if (count <= 0) {
            width = 0;
        } else if (count == 1) {
            width = this.oneColumnWidth;
        } else if (count <= 4) {
            width = this.twoColumnsWidth;
        } else if (count <= 6) {
            width = this.threeColumnsWidth;
        } else {
            width = this.fourColumnsWidth;
        }

        // A width of 0 hides the container. This happens with no visible icons, or when a
        // dimension truncated to 0.
        if (width > 0) {

            final ViewGroup.LayoutParams params = this.bindings.flexbox.getLayoutParams();

            // The existing LayoutParams object is changed in place.
            params.width = width;

            this.bindings.flexbox.setVisibility(View.VISIBLE);
        } else {
            this.bindings.flexbox.setVisibility(View.GONE);
        }
    }

    /**
     * Sets a given {@link BaseEntry} for this {@link ComponentStatusIconsView} by toggling on and off icons that represent various properties of the given {@link BaseEntry}.
     *
     * @param entry The given {@link BaseEntry} to update.
     */
    public void setComponentEntry(BaseEntry<?> entry)
    {
        // Passing false shows the icons for an application's disabled child components.
        this.updateStatus(entry, false);
    }

    /**
     * Sets a given {@link BaseEntry} for this {@link ComponentStatusIconsView} by toggling on and off icons that represent various properties of the given {@link BaseEntry}.
     *
     * @param entry       The given {@link BaseEntry} to update.
     * @param skipDetails Whether the icons for an application's child components are left hidden.
     */
    public void updateStatus(BaseEntry<?> entry, boolean skipDetails)
    {
        // Hide all icons whenever a BaseEntry changes. The correct UI state will be applied in the code below.
        this.hideAll();

        // Cases match on the ordinal, so they depend on the declaration order of ComponentType;
        // reordering its constants changes which branch runs. The entry must be non-null, and each
        // cast below throws if the entry's class does not match its reported type. No default case
        // exists, so an unmatched type leaves every icon hidden and the container GONE.
        switch (entry.getComponentType().ordinal())
        {
            // Activity
            case 0:
            {
                final ActivityEntry activityEntry = (ActivityEntry)entry;

                // Only VISIBLE is ever set here, because hideAll already made every icon GONE.
                if (!activityEntry.isEnabled()) {
                    this.bindings.activityDisabledIcon.setVisibility(View.VISIBLE);
                }
                if (activityEntry.isLauncher) {
                    this.bindings.launcherActivityIcon.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Application
            case 1:
            {
                final ApplicationEntry applicationEntry = (ApplicationEntry)entry;

                // Disabled
                this.bindings.applicationDisabledIcon.setVisibility(!applicationEntry.isEnabled() ? View.VISIBLE : View.GONE);

                // Autostart
                this.bindings.autostartIcon.setVisibility(applicationEntry.hasBootReceiver ? View.VISIBLE : View.GONE);

                // Favorite
                this.bindings.favoriteIcon.setVisibility(applicationEntry.removable ? View.VISIBLE : View.GONE);

                // With skipDetails true, the four child-component icons keep the GONE state set by
                // hideAll.
                if (!skipDetails) {
                    // Activity disabled
                    this.bindings.activityDisabledIcon.setVisibility(applicationEntry.hasDisabledActivity() ? View.VISIBLE : View.GONE);

                    // Providers disabled
                    boolean providerDisabled = false;
                    // Stops at the first disabled provider; an empty list leaves the icon GONE.
                    // The same pattern is used for receivers and services.
                    for (int index = 0, size = applicationEntry.providers.size(); index < size; index++) {
                        if (!applicationEntry.providers.get(index).isEnabled()) {
                            providerDisabled = true;
                            break;
                        }
                    }
                    this.bindings.providerDisabledIcon.setVisibility(providerDisabled ? View.VISIBLE : View.GONE);

                    // Receivers disabled
                    boolean receiverDisabled = false;
                    for (int index = 0, size = applicationEntry.receivers.size(); index < size; index++) {
                        if (!applicationEntry.receivers.get(index).isEnabled()) {
                            receiverDisabled = true;
                            break;
                        }
                    }
                    this.bindings.receiverDisabledIcon.setVisibility(receiverDisabled ? View.VISIBLE : View.GONE);

                    // Services disabled
                    boolean serviceDisabled = false;
                    for (int index = 0, size = applicationEntry.services.size(); index < size; index++) {
                        if (!applicationEntry.services.get(index).isEnabled()) {
                            serviceDisabled = true;
                            break;
                        }
                    }
                    this.bindings.serviceDisabledIcon.setVisibility(serviceDisabled ? View.VISIBLE : View.GONE);
                }
            }
            break;

            // Provider
            case 2:
            {
                if (!entry.isEnabled()) {
                    this.bindings.providerDisabledIcon.setVisibility(View.VISIBLE);
                }
            }
            break;

            // Receiver
            case 3:
            {
                final ReceiverComponent receiverEntry = (ReceiverComponent)entry;

                // When the receiver is enabled and not autostarted, both icons stay GONE from
                // hideAll. Otherwise each icon is set independently, e.g. autostarted and enabled
                // shows only the autostart icon.
                if (receiverEntry.autostart || !receiverEntry.isEnabled()) {
                    // Autostart
                    this.bindings.autostartIcon.setVisibility(receiverEntry.autostart ? View.VISIBLE : View.GONE);

                    // Disabled
                    this.bindings.receiverDisabledIcon.setVisibility(receiverEntry.isEnabled() ? View.GONE : View.VISIBLE);
                }
            }
            break;

            // Service
            case 4:
            {
                if (!entry.isEnabled()) {
                    this.bindings.serviceDisabledIcon.setVisibility(View.VISIBLE);
                }
            }
            break;
        }

        // Must run after all visibility changes, since the width and container visibility come
        // from the final icon count.
        this.updateWidth();
    }

    /**
     * Hides all status icons.
     */
    public void hideAll()
    {
        // Hide the container and all icons.
        this.bindings.flexbox.setVisibility(View.GONE);
        // hideAll also hides the container; only updateWidth shows it again, and only when at
        // least one icon is visible.
        this.bindings.activityDisabledIcon.setVisibility(View.GONE);
        this.bindings.applicationDisabledIcon.setVisibility(View.GONE);
        this.bindings.autostartIcon.setVisibility(View.GONE);
        this.bindings.favoriteIcon.setVisibility(View.GONE);
        this.bindings.launcherActivityIcon.setVisibility(View.GONE);
        this.bindings.providerDisabledIcon.setVisibility(View.GONE);
        this.bindings.receiverDisabledIcon.setVisibility(View.GONE);
        this.bindings.serviceDisabledIcon.setVisibility(View.GONE);
    }
}
