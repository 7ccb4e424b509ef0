/*
 * Enumerates the two purposes of the authentication screen. Each constant carries a numeric id,
 * returned by getId, and a string resource that getName resolves through ResourceUtils into a
 * label for the given context.
 */
package com.dalrimex.appmanager.ui.authentication;

import android.content.Context;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;
import app.ui.model.Identifiable;

/**
 * What the authentication screen is opened for.
 */
public enum AuthenticationMode implements Identifiable {
    /**
     * The ids 0 and 1 are set per constant rather than taken from the ordinal, so reordering the
     * constants leaves getId unchanged.
     */
    Authenticate(0, R.string.authenticate),
    ChangePassword(1, R.string.change_password);

    private final int id;
    private final int labelResId;

    AuthenticationMode(final int id, final int labelResId) {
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
