package com.dalrimex.appmanager;

import app.ui.activity.BaseApplication;
import app.repository.ComponentOperationTaskFactory;

/**
 * {@link Application} is responsible for
 * the configuration before a app first starts.
 *
 */
public final class Application extends BaseApplication {

    /**
     * {@inheritDoc}
     */
    @Override public void onCreate() {
        // Base setup runs first, and the shared factory is then replaced on every process start.
        super.onCreate();

        /*
         *  Setup our component factory instance.
         */
        ComponentOperationTaskFactory.instance = new ComponentOperationTaskFactory();
    }
}
