/*
 * Defines the type filter choices Any, System and User, each pairing a fixed id with a label
 * string resource that getName resolves for a context.
 */
package com.dalrimex.appmanager.ui.application.filter.models;

import android.content.Context;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;
import app.ui.model.Identifiable;

/**
 * The type filter; ApplicationFilter.isMatch relies on the order (1 keeps protected or platform-signed, 2 the other applications).
 */
public enum ApplicationType implements Identifiable {
    Any(0, R.string.any),
    System(1, R.string.system),
    User(2, R.string.user);

    /**
     * Returned by getId; the ids 0 to 2 match declaration order, so the id and the ordinal agree.
     */
    private final int id;
    private final int labelResId;

    ApplicationType(final int id, final int labelResId) {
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
