/*
 * Ties the inherited PluginActivity behaviour to one operation: getOperation returns
 * Operation.Wipe for the base class to use, and getLogTag supplies a fixed tag for this activity's
 * logs.
 */
package com.dalrimex.appmanager.ui.plugins.application.wipe;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.components.models.Operation;

import app.ui.plugins.base.PluginActivity;

/**
 * {@link WipeApplicationPluginActivity} runs the {@link Operation#Wipe} operation on an application.
 */
public final class WipeApplicationPluginActivity extends PluginActivity {
    /**
     * {@inheritDoc}
     */
    @NonNull
    @Override
    public Operation getOperation() {
        return Operation.Wipe;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLogTag() {
        return "WipeApplicationPluginActivity";
    }
}
