/*
 * Defines the state filter choices, each pairing a fixed id with a label string resource that
 * getName resolves against the given context.
 */
package com.dalrimex.appmanager.ui.application.filter.models;

import android.content.Context;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;
import app.ui.model.Identifiable;

/**
 * The state filter; ApplicationFilter.isMatch relies on the order (1 keeps disabled, 2 enabled applications).
 */
public enum ApplicationState implements Identifiable {
    Any(0, R.string.any),
    Disabled(1, R.string.disabled),
    Enabled(2, R.string.enabled);

    /**
     * Returned by getId; the ids 0 to 2 follow declaration order, so the id and the ordinal give
     * the same number.
     */
    private final int id;
    private final int labelResId;

    ApplicationState(final int id, final int labelResId) {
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
