package com.dalrimex.appmanager.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.activity.ThemeAttrs;
import app.ui.activity.binding.SearchFieldBinding;
import app.widgets.toolbar.ClearTextClickListener;
import app.widgets.toolbar.ToolbarTextWatcher;
import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.widgets.ClearFocusTextInputEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The {@link ToolbarEditText} is a simple wrapper class which extends {@link FrameLayout} and holds a
 * {@link com.google.android.material.textfield.TextInputEditText} inside a {@link TextInputLayout} with an end icon.
 */
public class ToolbarEditText extends FrameLayout
{
    /**
     * The default style attribute for {@link ToolbarEditText}.
     */
    public static final int DEFAULT_STYLE_INDEX = 0;

    /**
     * {@link SearchFieldBinding} containing references to all UI widgets within this layout.
     */
    public SearchFieldBinding bindings;

    /**
     * Constructs a new {@link ToolbarEditText}
     *
     * @param context The context used to inflate this view.
     * @param attrs   The XML attributes of this view.
     */
    public ToolbarEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        // Inflate without attaching so the returned view is the layout root; it must be a
        // TextInputLayout for the cast below.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_toolbar_edit_text, this, false);

        this.addView(view);

        final ClearFocusTextInputEditText input = (ClearFocusTextInputEditText)view.findViewById(R.id.text_input_edit_text);

        // Failing here surfaces a broken layout at inflation time rather than as a later null
        // dereference through bindings.
        if (input == null) {

            final String message = "Missing required view with ID: " + view.getResources().getResourceName(R.id.text_input_edit_text);

            throw new NullPointerException(message);
        }

        final TextInputLayout inputLayout = (TextInputLayout)view;

        this.bindings = new SearchFieldBinding(inputLayout, input, inputLayout);

        // Sets the click listener of the end icon.
        inputLayout.setEndIconOnClickListener(new ClearTextClickListener(this));

        this.bindings.input.addTextChangedListener(new ToolbarTextWatcher(this));

        // Read the hint from the XML attributes.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrs.hintAttrs, ToolbarEditText.DEFAULT_STYLE_INDEX, 0);

        // Update UI state with set attributes.
        for (int index = 0, len = typedArray.getIndexCount(); index < len; index++) {

            // getIndex returns a position within ThemeAttrs.hintAttrs, so case 0 is that array's
            // first attribute. The loop visits only attributes that have a value.
            final int attr = typedArray.getIndex(index);

            switch (attr)
            {
                case 0:

                    // A reference is passed as a resource ID so the string is resolved from
                    // resources; any other value is read as a string, which may be null.
                    if (typedArray.getType(index) == TypedValue.TYPE_REFERENCE) {
                        this.setHint(typedArray.getResourceId(index, 0));
                    } else {
                        this.setHint(typedArray.getString(index));
                    }
                    break;

                default:
                    break;
            }
        }

        // Recycle only after all reads; the TypedArray must not be used afterwards. The end icon
        // check that follows uses the text set by the layout, since no text change has fired yet.
        typedArray.recycle();

        // Verify visibility for end icon.
        this.updateEndIconVisibility();
    }

    /**
     * Returns the {@link TextInputEditText}.
     *
     * @return The {@link TextInputEditText}.
     */
    public TextInputEditText getEditText()
    {
        return this.bindings.input;
    }

    /**
     * Returns the {@link Editable} object.
     *
     * @return The {@link Editable} object.
     */
    public Editable getText()
    {
        return this.getEditText().getText();
    }

    /**
     * Sets the hint for the backing {@link TextInputEditText}.
     *
     * @param resId The resource id of hint.
     */
    public final void setHint(int resId)
    {
        this.getEditText().setHint(resId);
    }

    /**
     * Sets the hint for the backing {@link TextInputEditText}.
     *
     * @param hint The hint to set.
     */
    public final void setHint(CharSequence hint)
    {
        this.getEditText().setHint(hint);
    }

    /**
     * Sets the text for the backing {@link TextInputEditText}.
     *
     * @param resId The resource id of string to set.
     */
    public final void setText(int resId)
    {
        this.getEditText().setText(resId);
    }

    /**
     * Sets the text for the backing {@link TextInputEditText}.
     *
     * @param text The charSequence to set for text.
     */
    public final void setText(CharSequence text)
    {
        this.getEditText().setText(text);
    }

    /**
     * Updates the visibility for the end icon based on the current {@link Editable} text
     * length, i.e. the end icon will be visible IF there are a greater number of characters
     * than zero and likewise will be invisible IF there are no characters.
     */
    public final void updateEndIconVisibility()
    {
        // A null Editable counts as length 0, which hides the end icon.
        this.bindings.inputLayout.setEndIconVisible((this.getText() != null ? this.getText().length() : 0) > 0);
    }
}
