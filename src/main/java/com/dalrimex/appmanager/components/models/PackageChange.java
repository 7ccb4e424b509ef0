package com.dalrimex.appmanager.components.models;

/**
 * What happened to an installed package.
 */
public enum PackageChange {
    Added,
    Changed,
    Removed
}
