/*
 * Ties the inherited PluginActivity behaviour to one operation: getOperation returns
 * Operation.Disable for the base class to use, and getLogTag supplies a fixed tag for this
 * activity's logs.
 */
package com.dalrimex.appmanager.ui.plugins.application.disable;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.components.models.Operation;

import app.ui.plugins.base.PluginActivity;

/**
 * {@link DisableApplicationPluginActivity} runs the {@link Operation#Disable} operation on an application.
 */
public final class DisableApplicationPluginActivity extends PluginActivity {
    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public Operation getOperation() {
        return Operation.Disable;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLogTag() {
        return "DisableApplicationPluginActivity";
    }
}
