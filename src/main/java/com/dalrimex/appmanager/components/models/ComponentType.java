/*
 * Lists the component kinds, each with a stable id, a label string and icons for the enabled and
 * disabled states. BY_ID is filled once when the enum class is initialized and turns a stored id
 * back into its constant.
 */
package com.dalrimex.appmanager.components.models;

import android.content.Context;

import java.util.HashMap;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;
import app.ui.model.Identifiable;

/**
 * The kind of an entry; ComponentView switches on the ordinal (Application is 1). Ids are stored
 * in the history table and backups.
 */
public enum ComponentType implements Identifiable {
    /**
     * The ids equal the ordinals here (Activity 0 through Service 4), but storage and BY_ID use
     * id, so an added constant must leave the existing ids unchanged.
     */
    Activity(0, R.string.activity, R.drawable.ic_activity_24, R.drawable.ic_activity_off_24),
    Application(1, R.string.application, R.drawable.ic_application_24, R.drawable.ic_application_off_24),
    Provider(2, R.string.provider, R.drawable.ic_provider_24, R.drawable.ic_provider_off_24),
    Receiver(3, R.string.receiver, R.drawable.ic_receiver_24, R.drawable.ic_receiver_off_24),
    Service(4, R.string.service, R.drawable.ic_service_24, R.drawable.ic_service_off_24);

    /**
     * get returns null for an id that no constant has; the map is filled only in the static block
     * below.
     */
    public static final HashMap<Integer, ComponentType> BY_ID = new HashMap<>();

    static {
        for (final ComponentType type : values()) {
            BY_ID.put(type.id, type);
        }
    }

    public final int id;
    private final int labelResId;
    private final int enabledIconResId;
    private final int disabledIconResId;

    ComponentType(final int id, final int labelResId, final int enabledIconResId, final int disabledIconResId) {
        this.id = id;
        this.labelResId = labelResId;
        this.enabledIconResId = enabledIconResId;
        this.disabledIconResId = disabledIconResId;
    }

    /**
     * @return the icon of this type in the given state
     */
    public int getIcon(final boolean enabled) {
        // For example, Provider with enabled false gives ic_provider_off_24.
        return enabled ? enabledIconResId : disabledIconResId;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName(final Context context) {
        return ResourceUtils.getString(context, labelResId);
    }
}
