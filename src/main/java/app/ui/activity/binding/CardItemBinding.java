/*
 * Holds a card with a title and two buttons, all set once by the constructor.
 */
package app.ui.activity.binding;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardItemBinding {
    @NonNull
    public MaterialButton primaryButton;

    @NonNull
    public MaterialButton secondaryButton;

    @NonNull
    public MaterialCardView root;

    @NonNull
    public MaterialTextView title;

    /**
     * The card argument becomes root. The two buttons share a type, so swapping them in a call
     * still compiles but stores each button in the other's field.
     */
    public CardItemBinding(@NonNull MaterialCardView card, @NonNull MaterialButton primaryButton,
                           @NonNull MaterialButton secondaryButton, @NonNull MaterialTextView title) {
        this.root = card;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
    }
}
