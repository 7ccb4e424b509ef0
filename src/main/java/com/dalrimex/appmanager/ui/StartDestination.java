/*
 * Lists the three screens the app can open on, pairing each with a fixed numeric id and a string
 * resource; getId returns the number and getName resolves the label for the given context.
 */
package com.dalrimex.appmanager.ui;

import android.content.Context;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;
import app.ui.model.Identifiable;

/**
 * The screen the app opens on ("start_destination").
 */
public enum StartDestination implements Identifiable {
    Applications(0, R.string.applications),
    Favorites(1, R.string.favorites),
    History(2, R.string.history);

    /**
     * Returned by getId; the ids run 0 to 2 in declaration order.
     */
    private final int id;
    private final int labelResId;

    StartDestination(final int id, final int labelResId) {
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
