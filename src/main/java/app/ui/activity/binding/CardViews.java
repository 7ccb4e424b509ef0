/*
 * Holds a MaterialCardView, a LinearLayout root and a MaterialTextView, each stored as passed.
 */
package app.ui.activity.binding;

import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardViews {
    public MaterialCardView card;
    public LinearLayout rootLayout;
    public MaterialTextView textView;

    /**
     * The header argument becomes card, and body becomes textView.
     */
    public CardViews(MaterialCardView header, LinearLayout root, MaterialTextView body) {
        this.card = header;
        this.rootLayout = root;
        this.textView = body;
    }
}
