/*
 * Holds a card with four text lines and a status text view, all set once by the constructor.
 */
package app.ui.activity.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class InfoCardBinding {
    @NonNull
    public MaterialCardView card;

    @NonNull
    public MaterialTextView title;

    @NonNull
    public MaterialTextView subtitle;

    @NonNull
    public MaterialTextView detail;

    @NonNull
    public MaterialTextView summary;

    @NonNull
    public TextView status;

    /**
     * title, subtitle, detail and summary are all MaterialTextViews taken in that order, so a call
     * that mixes them up still compiles. status is a plain TextView, so it cannot be confused with
     * them.
     */
    public InfoCardBinding(@NonNull MaterialCardView card, @NonNull MaterialTextView title,
                           @NonNull MaterialTextView subtitle,
                           @NonNull MaterialTextView detail,
                           @NonNull MaterialTextView summary,
                           @NonNull TextView status) {
        this.card = card;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.summary = summary;
        this.status = status;
    }
}
