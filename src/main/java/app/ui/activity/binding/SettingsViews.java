/*
 * Holds the views of one settings-style screen as public fields set by the constructor: the root
 * layout, three buttons, two LinearLayout panels, two switches, three text views, a toolbar with a
 * search field, and a footer.
 */
package app.ui.activity.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalrimex.appmanager.widgets.ToolbarEditText;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.binding.DualLayoutBinding;

public final class SettingsViews {
    public ConstraintLayout rootLayout;
    public Button primaryButton;
    public Button secondaryButton;
    public Button tertiaryButton;
    public LinearLayout firstPanel;
    public LinearLayout secondPanel;
    public SwitchCompat firstSwitch;
    public SwitchCompat secondSwitch;
    public TextView titleView;
    public TextView subtitleView;
    public TextView summaryView;
    public MaterialToolbar toolbar;
    public ToolbarEditText searchField;
    public LinearLayout footer;

    /**
     * Nineteen arguments map to fourteen fields; containerBinding, _Container, mainContent,
     * bottomLayout and contentView are not stored. _LeftButton, _CenterButton and _RightButton
     * become primaryButton, secondaryButton and tertiaryButton.
     */
    public SettingsViews(ConstraintLayout rootLayout, DualLayoutBinding containerBinding, ButtonBarLayout _Container, Button _LeftButton, Button _CenterButton, Button _RightButton, CoordinatorLayout mainContent, LinearLayout topLayout, LinearLayout bottomLayout, ConstraintLayout contentView, LinearLayout firstLayout, SwitchCompat switchView, SwitchCompat switchView2, TextView titleView, TextView subtitleView, TextView summaryView, MaterialToolbar toolbarView, ToolbarEditText searchFieldView, LinearLayout footerView) {
        this.rootLayout = rootLayout;
        this.primaryButton = _LeftButton;
        this.secondaryButton = _CenterButton;
        this.tertiaryButton = _RightButton;
        this.firstPanel = topLayout;
        // secondPanel takes firstLayout, while bottomLayout, which comes between topLayout and
        // firstLayout in the argument list, is dropped. The LinearLayout arguments are
        // interchangeable by type, so their order at the call site decides which view lands in
        // each field.
        this.secondPanel = firstLayout;
        this.firstSwitch = switchView;
        this.secondSwitch = switchView2;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.toolbar = toolbarView;
        this.searchField = searchFieldView;
        this.footer = footerView;
    }
}
