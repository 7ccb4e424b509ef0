package com.dalrimex.appmanager.ui.application.filter.models;

import androidx.annotation.Keep;

import app.model.entry.ApplicationEntry;
import app.util2.CommonUtils;
import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * Two filters are equal when all six filter fields match.
 */
@Keep
public final class ApplicationFilter implements Serializable {

    /**
     * The default application filter
     */
    public static ApplicationFilter DEFAULT;

    static {
        // Init the default returned application filter
        DEFAULT = new ApplicationFilter();
    }

    /**
     * Initialize default values
     */
    public ApplicationFilter() {
        // DEFAULT is built by this constructor, so these initial values define the default filter.
        // Changing one changes isDefault for every filter.
        _autoStart = false;
        _favorite = false;
        _icon = ApplicationIcon.Any;
        _name = "";
        _state = ApplicationState.Any;
        _type = ApplicationType.Any;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }

        if (!(object instanceof ApplicationFilter)) {
            return false;
        }

        final ApplicationFilter filter = (ApplicationFilter) object;
        if (_autoStart != filter.getAutoStartFilter()) {
            return false;
        }
        if (_favorite != filter.getFavoriteFilter()) {
            return false;
        }
        // _icon, _state and _type must be non-null here and in isMatch. The setters accept any
        // value without checking.
        if (!_icon.equals(filter.getIconFilter())) {
            return false;
        }
        // The name is compared through equalsOrBothBlank rather than equals, the same helper
        // SearchTextWatcher uses before updating the filter.
        if (!CommonUtils.equalsOrBothBlank(_name, filter.getNameFilter())) {
            return false;
        }
        if (!_state.equals(filter.getStateFilter())) {
            return false;
        }
        if (!_type.equals(filter.getTypeFilter())) {
            return false;
        }

        return true;
    }

    /**
     * Returns true wheter application filter is default.
     *
     * @return Whether filter is default.
     */
    public boolean isDefault() {
        // DEFAULT is a public, non-final static with setters. Changing it, or replacing it,
        // changes what every filter counts as default, and so whether isMatch skips all checks.
        return this.equals(ApplicationFilter.DEFAULT);
    }

    /**
     * Returns whether the {@link ApplicationEntry} matches this filter.
     *
     * @param entry Application entry to match.
     * @return True if the application matches this filter.
     */
    public boolean isMatch(final ApplicationEntry entry) {
        // No filtering required if default.
        if (isDefault()) {
            // A default filter matches without reading any entry field.
            return true;
        }

        // Apply Autostart filter
        if (_autoStart && !entry.hasBootReceiver) {
            return false;
        }

        // Apply Favorite filter
        if (_favorite && !entry.removable) {
            return false;
        }

        // Apply Name filter
        if (!CommonUtils.containsIgnoreCase(entry.label, _name)
                && !CommonUtils.containsIgnoreCase(entry.info.packageName, _name)) {
            // An entry passes when either its label or its package name contains the name filter,
            // ignoring case.
            return false;
        }

        // Apply Icon filter
        if (_icon == ApplicationIcon.Hidden && !entry.hasDisabledActivity()) {
            // Only Hidden restricts by icon; every other icon value lets all entries through.
            return false;
        }

        // Apply State filter: ordinal 1 excludes enabled, ordinal 2 excludes
        // disabled applications.
        final int state = _state.ordinal();
        // The state filter depends on the enum declaration order of ApplicationState. Ordinal 0,
        // or any ordinal above 2, applies no state filter, and reordering the constants changes
        // which entries pass.
        if (state != 1) {
            if (state == 2 && !entry.isEnabled()) {
                return false;
            }
        } else if (entry.isEnabled()) {
            return false;
        }

        // Apply Type filter: ordinal 1 keeps protected or platform signed,
        // ordinal 2 keeps the other applications.
        final int type = _type.ordinal();
        // The type filter depends on the declaration order of ApplicationType in the same way.
        // Ordinal 0, or any ordinal above 2, keeps every entry.
        if (type != 1) {
            if (type == 2 && (entry.isProtected() || entry.isPlatformSigned())) {
                return false;
            }
        } else if (!entry.isProtected() && !entry.isPlatformSigned()) {
            return false;
        }

        return true;
    }

    /**
     * Returns the Autostart filter.
     *
     * @return Autostart value.
     */
    public boolean getAutoStartFilter() {
        return _autoStart;
    }

    /**
     * Sets the Autostart filter.
     *
     * @param autoStart Application Autostart filter to use.
     */
    public void setAutoStartFilter(final boolean autoStart) {
        _autoStart = autoStart;
    }

    /**
     * Returns the Favorite filter.
     *
     * @return Favorite value.
     */
    public boolean getFavoriteFilter() {
        return _favorite;
    }

    /**
     * Sets the Favorite filter.
     *
     * @param favorite Application Favorite filter to use.
     */
    public void setFavoriteFilter(final boolean favorite) {
        _favorite = favorite;
    }

    /**
     * Returns the Icon filter.
     *
     * @return Icon value.
     */
    public ApplicationIcon getIconFilter() {
        return _icon;
    }

    /**
     * Sets the Icon filter.
     *
     * @param icon Application Icon filter to use.
     */
    public void setIconFilter(final ApplicationIcon icon) {
        _icon = icon;
    }

    /**
     * Returns the Name filter.
     *
     * @return Name value.
     */
    public String getNameFilter() {
        return _name;
    }

    /**
     * Sets the Name filter.
     *
     * @param name Application Name filter to use.
     */
    public void setNameFilter(final String name) {
        _name = name;
    }

    /**
     * Returns the State filter.
     *
     * @return State value.
     */
    public ApplicationState getStateFilter() {
        return _state;
    }

    /**
     * Sets the State filter.
     *
     * @param state Application State filter to use.
     */
    public void setStateFilter(final ApplicationState state) {
        _state = state;
    }

    /**
     * Returns the Type filter.
     *
     * @return Type value.
     */
    public ApplicationType getTypeFilter() {
        return _type;
    }

    /**
     * Sets the Type filter.
     *
     * @param type Application Type filter to use.
     */
    public void setTypeFilter(final ApplicationType type) {
        _type = type;
    }

    @Json(name = "autoStart")
    private boolean _autoStart = false;

    @Json(name = "favorite")
    private boolean _favorite;

    @Json(name = "icon")
    private ApplicationIcon _icon;

    @Json(name = "name")
    private String _name;

    @Json(name = "type")
    private ApplicationType _type;

    @Json(name = "state")
    private ApplicationState _state;
}
