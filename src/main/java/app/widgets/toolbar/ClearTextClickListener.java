/*
 * A click listener that empties the input view of its ToolbarEditText when clicked, whatever view
 * was clicked.
 */
package app.widgets.toolbar;

import android.view.View;

import com.dalrimex.appmanager.widgets.ToolbarEditText;

public final class ClearTextClickListener implements View.OnClickListener {

    // region - Fields

    public ToolbarEditText editText;

    // endregion

    // region - Constructors

    public ClearTextClickListener(final ToolbarEditText editText) {
        super();

        this.editText = editText;
    }

    // endregion

    // region - View.OnClickListener Implementation

    @Override
    public final void onClick(@SuppressWarnings("unused") final View v) {
        // A TextView treats null text as empty, so this clears the field.
        editText.bindings.input.setText(null);
    }

    // endregion
}
