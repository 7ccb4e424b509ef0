/*
 * Lists the two icon filter choices, Any and Hidden, each with a fixed id and a label string
 * resource that getName resolves for a context.
 */
package com.dalrimex.appmanager.ui.application.filter.models;

import android.content.Context;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;
import app.ui.model.Identifiable;

/**
 * The icon filter: Hidden keeps the applications with a disabled activity.
 */
public enum ApplicationIcon implements Identifiable {
    Any(0, R.string.any),
    Hidden(1, R.string.hidden);

    /**
     * Returned by getId; 0 and 1 follow declaration order.
     */
    private final int id;
    private final int labelResId;

    ApplicationIcon(final int id, final int labelResId) {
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
