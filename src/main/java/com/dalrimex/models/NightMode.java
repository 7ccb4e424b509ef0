/*
 * Lists the two theme choices. Each carries its AppCompatDelegate night-mode constant as its value
 * and a label resource that getName resolves.
 */
package com.dalrimex.models;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.resources.ResourceUtils;
import app.ui.model.Identifiable;

/**
 * The theme setting ("night_mode"); the value is the AppCompatDelegate night mode.
 */
public enum NightMode implements Identifiable {
    Light(AppCompatDelegate.MODE_NIGHT_NO, R.string.light),
    Dark(AppCompatDelegate.MODE_NIGHT_YES, R.string.dark);

    private final int value;
    private final int labelResId;

    NightMode(final int value, final int labelResId) {
        this.value = value;
        this.labelResId = labelResId;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int getId() {
        // The id is the night-mode constant itself, so a stored id is also a valid
        // AppCompatDelegate mode.
        return value;
    }

    @Override
    public String getName(final Context context) {
        return ResourceUtils.getString(context, labelResId);
    }
}
