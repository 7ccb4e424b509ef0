package app.widgets.toolbar;

import com.dalrimex.appmanager.widgets.ToolbarEditText;

import app.text.SimpleTextWatcher;

// Defines how the ToolbarEditText responds to text change events
public class ToolbarTextWatcher extends SimpleTextWatcher {

    // region - Fields

    // A reference to the parent ToolbarEditText
    public ToolbarEditText text;

    // endregion

    // region - Constructors

    /**
     * Constructor
     *
     * @param inner the item that this wraps
     */
    public ToolbarTextWatcher(final ToolbarEditText inner) {
        super();

        text = inner;
    }

    // endregion

    // region - SimpleTextWatcher Implementation

    // Handles text changed events
    @Override
    public void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {
        // Runs on every change, including the clear button's setText(null), so the end icon's
        // visibility is recomputed each time the text changes.
        text.updateEndIconVisibility();
    }

    // endregion

}
