/*
 * Holds a card and its title text view; the constructor also takes subtitle and detail views but
 * exposes only the card and the title through fields.
 */
package app.ui.activity.binding;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardRowBinding {
    @NonNull
    public MaterialCardView card;

    @NonNull
    public MaterialTextView title;

    public CardRowBinding(@NonNull MaterialCardView card, @NonNull MaterialTextView title,
                          @NonNull MaterialTextView subtitle,
                          @NonNull MaterialTextView detail) {
        this.card = card;
        this.title = title;
    }
}
