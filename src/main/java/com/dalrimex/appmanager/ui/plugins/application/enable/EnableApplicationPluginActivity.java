/*
 * Ties the inherited PluginActivity behaviour to one operation: getOperation returns
 * Operation.Enable for the base class to use, and getLogTag supplies a fixed tag for this
 * activity's logs.
 */
package com.dalrimex.appmanager.ui.plugins.application.enable;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.components.models.Operation;

import app.ui.plugins.base.PluginActivity;

/**
 * {@link EnableApplicationPluginActivity} runs the {@link Operation#Enable} operation on an application.
 */
public final class EnableApplicationPluginActivity extends PluginActivity {
    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public Operation getOperation() {
        return Operation.Enable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLogTag() {
        return "EnableApplicationPluginActivity";
    }
}
