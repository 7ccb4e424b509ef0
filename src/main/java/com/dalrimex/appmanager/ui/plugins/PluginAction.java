package com.dalrimex.appmanager.ui.plugins;

import java.util.HashMap;

/**
 * The kind of plug-in setting a bundle holds; its id is stored under ACTION_CODE.
 */
public enum PluginAction {
    Application(0);

    public static final HashMap<Integer, PluginAction> BY_ID = new HashMap<>();

    static {
        for (final PluginAction action : values()) {
            BY_ID.put(action.id, action);
        }
    }

    public final int id;

    PluginAction(final int id) {
        this.id = id;
    }
}
