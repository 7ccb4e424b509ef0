package com.dalrimex.appmanager.settings;

/**
 * The action of a widget button: disable or enable the widget's applications, or let the user
 * choose.
 */
public enum WidgetAction {
    Disable,
    Enable,
    Toggle
}
