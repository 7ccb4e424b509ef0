/*
 * Lists the operations on a component with a stable id and a label; BY_ID maps an id read from
 * storage or an intent back to its constant.
 */
package com.dalrimex.appmanager.components.models;

import android.content.Context;

import java.util.HashMap;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;
import app.ui.model.Identifiable;

/**
 * An operation on a component; the ids are stored in the history table and backups.
 */
public enum Operation implements Identifiable {
    Wipe(0, R.string.wipe_data),
    Disable(1, R.string.disable),
    Enable(2, R.string.enable),
    Uninstall(3, R.string.uninstall);

    /**
     * Returns null for an unknown id, such as the -1 default used when an extra is missing.
     */
    public static final HashMap<Integer, Operation> BY_ID = new HashMap<>();

    static {
        for (final Operation operation : values()) {
            BY_ID.put(operation.id, operation);
        }
    }

    public final int id;
    private final int labelResId;

    Operation(final int id, final int labelResId) {
        this.id = id;
        this.labelResId = labelResId;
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
