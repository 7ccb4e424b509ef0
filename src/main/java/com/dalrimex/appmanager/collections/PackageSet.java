package com.dalrimex.appmanager.collections;

import androidx.annotation.Keep;

import app.data.Favorite;
import app.ui.helpers.ActivityHelper;
import app.model.entry.BaseEntry;
import app.util2.CommonUtils;

import java.util.Collection;
import java.util.HashSet;

/**
 * {@link PackageSet} wraps a {@link HashSet} that contains
 * package names. Additional helper methods were added to make it easier to
 * setup this collection
 *
 */
@Keep
public class PackageSet extends HashSet<String> {

    /**
     * Default constructor
     */
    public PackageSet() {
        /* NOP */
    }

    /**
     * Constructor that uses an initial set of {@link BaseEntry} to fill the internal collection
     *
     * @param components the initial collection of {@link BaseEntry}
     */
    public PackageSet(final Collection<? extends BaseEntry<?>> components) {
        // The backing map is sized one above the entry count, so an empty input still gets a
        // capacity of one.
        super(ActivityHelper.sizeOf(components) + 1);

        /*
         *  Add entries
         */
        addComponents(components);
    }

    /**
     * Constructor that uses an initial set of {@link BaseEntry} to fill the internal collection
     *
     * @param components the initial variable length array of {@link BaseEntry}
     */
    public PackageSet(final BaseEntry<?>... components) {
        // Same sizing as the collection constructor: with three entries the capacity is four.
        super(ActivityHelper.lengthOf(components) + 1);

        /*
         *  Add entries
         */
        addComponents(components);
    }

    /**
     * Add the package name of a {@link BaseEntry} to this collection
     * if the entry is not null
     *
     * @param component the {@link BaseEntry} to add
     */
    public boolean add(final BaseEntry<?> component) {
        // Null entries are skipped and reported as not added.
        if (component == null) {
            return false;
        }

        /*
         *  Add the entry to this collection
         */
        return add(component.info.packageName);
    }

    /**
     * Add the package name of a {@link Favorite} to this collection
     * if the favorite is not null
     *
     * @param value the {@link Favorite} to add
     */
    public boolean add(final Favorite value) {
        // Null favorites are skipped and reported as not added.
        if (value == null) {
            return false;
        }

        /*
         *  Add the entry to this collection
         */
        return add(value.packageName);
    }

    /**
     * Add a {@link String} to this collection.
     * Empty or blank values are not added.
     *
     * @param value the {@link String} to add to this collection
     */
    @Override public boolean add(final String value) {
        // Every add path ends here, so blank names never enter the set; duplicates return false
        // through the HashSet.
        return !CommonUtils.isEmptyOrBlank(value) && super.add(value);
    }

    /**
     * Add a collection of {@link BaseEntry} to this collection
     *
     * @param components the {@link BaseEntry} instances to add
     */
    public void addComponents(final Collection<? extends BaseEntry<?>> components) {
        // A null or empty collection adds nothing and does not throw.
        if (components != null && ActivityHelper.sizeOf(components) > 0) {
            for (BaseEntry<?> component : components) {
                add(component);
            }
        }
    }

    /**
     * Add an array of {@link BaseEntry} to this collection
     */
    public void addComponents(final BaseEntry<?>... components) {
        // A null or empty array adds nothing and does not throw.
        if (components != null && ActivityHelper.lengthOf(components) > 0) {
            for (BaseEntry<?> component : components) {
                add(component);
            }
        }
    }
}
