package com.dalrimex.appmanager.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.entry.ApplicationEntry;
import app.model.entry.BaseEntry;
import app.ui.activity.binding.StatusBinding;
import app.widgets.toolbar.ComponentClickForwarder;
import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.samsung_20201030.R;

/**
 * The {@link ComponentView} represents a UI component which is used to display important information about specific types of components.
 * These components include: Application, Activity, Service, Receiver, Provider.
 */
public class ComponentView extends FrameLayout implements View.OnClickListener
{
    /**
     * {@link View.OnClickListener} for icon click events.
     */
    public View.OnClickListener onIconClickListener;

    /**
     * {@link StatusBinding} containing references to all UI widgets within this layout.
     */
    public final StatusBinding bindings;

    /**
     * Constructs a new {@link ComponentView}.
     *
     * @param context The context used to inflate this view.
     * @param attrs   The XML attributes of this view.
     */
    public ComponentView(Context context, AttributeSet attrs)
    {
        // The four-argument FrameLayout constructor requires API level 21.
        super(context, attrs, 0, 0);

        // Inflate without attaching so the returned view is the layout root, which must be a
        // LinearLayout for the cast when the binding is built.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_component, this, false);

        addView(view);

        final ComponentStatusIconsView statusIcons = (ComponentStatusIconsView)view.findViewById(R.id.component_entry_status_icons_view);
        final ImageView checkedImage               = (ImageView)view.findViewById(R.id.image_view_checked);
        final ImageView iconImage                  = (ImageView)view.findViewById(R.id.image_view_icon);
        final TextView descriptionText             = (TextView)view.findViewById(R.id.text_view_description);
        final TextView labelText                   = (TextView)view.findViewById(R.id.text_view_label);

        // The first missing view, in layout order, is reported.
        int missingId = 0;

        if (statusIcons == null) {
            missingId = R.id.component_entry_status_icons_view;
        } else if (checkedImage == null) {
            missingId = R.id.image_view_checked;
        } else if (iconImage == null) {
            missingId = R.id.image_view_icon;
        } else if (descriptionText == null) {
            missingId = R.id.text_view_description;
        } else if (labelText == null) {
            missingId = R.id.text_view_label;
        }

        if (missingId != 0) {

            final String message = "Missing required view with ID: " + view.getResources().getResourceName(missingId);

            throw new NullPointerException(message);
        }

        this.bindings = new StatusBinding((LinearLayout)view, statusIcons, checkedImage, iconImage, descriptionText, labelText);

        // firstIcon starts fully transparent. resetViews resets its rotation but not its alpha.
        this.bindings.firstIcon.setAlpha(0.f);

        this.bindings.secondIcon.setOnClickListener(new ComponentClickForwarder(this));

        this.resetViews();
    }

    /**
     * Resets all the UI widgets contained within this {@link ComponentView}.
     */
    public void resetViews()
    {
        // Reset component info:
        //      1.) Labels
        //      2.) Status Icons
        this.bindings.statusIcons.hideAll();
        this.bindings.firstIcon.setRotationY(0.0f);
        // The round launcher icon is a placeholder until bindEntry loads the entry's own icon.
        this.bindings.secondIcon.setImageResource(R.mipmap.ic_launcher_round);
        this.bindings.secondIcon.setRotationY(0.0f);
        this.bindings.title.setText("");
        this.bindings.subtitle.setText("");
    }

    /**
     * Binds the given {@link BaseEntry} to this {@link ComponentView}.
     *
     * @param entry       The given {@link BaseEntry}.
     * @param skipDetails Whether the status icons for an application's child components are left hidden.
     */
    public void bindEntry(final BaseEntry<?> entry, boolean skipDetails)
    {
        // Clears text and icons left from any previously bound entry, so types without a case end
        // with empty title and subtitle.
        this.resetViews();

        // Sets ComponentStatusIconsView
        this.bindings.statusIcons.updateStatus(entry, skipDetails);

        final ComponentType componentType = entry.getComponentType();

        // Cases match on the ordinal and depend on the declaration order of ComponentType.
        switch (componentType.ordinal())
        {
            // Application
            case 1:
                final ApplicationEntry applicationEntry = (ApplicationEntry)entry;

                this.bindings.title.setText(applicationEntry.getKey());
                // In the color chosen next, red wins over yellow: an entry that has the home
                // activity flag or is platform signed shows red even if it is also protected.
                this.bindings.subtitle.setText(applicationEntry.label);

                // Setup label color
                this.bindings.subtitle.setTextColor(((applicationEntry.getHomeActivityFlag() || applicationEntry.isPlatformSigned())) ? androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.text_red)
                        : (applicationEntry.isProtected() ? androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.text_yellow) : androidx.core.content.ContextCompat.getColor(this.getContext(), R.color.primary_text_color_default_dalrimex)));
                break;

            // Activity, Provider, Receiver, Service
            case 0:
            case 2:
            case 3:
            case 4:
                this.bindings.title.setText(entry.info.name);
                this.bindings.subtitle.setText(entry.label);
                break;

            default:
                break;
        }

        // When no icon loads, applications get the square launcher mipmap; other types keep the
        // round placeholder set by resetViews.
        Drawable icon = entry.loadIcon(this.getContext().getPackageManager());

        if (icon != null) {
            this.bindings.secondIcon.setImageDrawable(icon);
        } else {
            if (ComponentType.Application.equals(componentType)) {
                this.bindings.secondIcon.setImageResource(R.mipmap.ic_launcher);
            }
        }
    }

    /**
     * Sets a given {@link BaseEntry} for this {@link ComponentView}.
     *
     * @param baseEntry The given {@link BaseEntry} to update.
     */
    public void setComponentEntry(BaseEntry<?> baseEntry)
    {
        // Passing false shows the status icons for an application's child components.
        this.bindEntry(baseEntry, false);
    }

    /**
     * Sets a given {@link View.OnClickListener} for this {@link ComponentView}.
     *
     * @param onIconClickListener The given {@link View.OnClickListener}
     */
    public void setOnIconClickListener(View.OnClickListener onIconClickListener)
    {
        this.onIconClickListener = onIconClickListener;
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
    }

    @Override
    public void onClick(View view)
    {

    }
}
