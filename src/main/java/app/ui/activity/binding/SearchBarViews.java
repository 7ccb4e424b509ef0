/*
 * Holds a search bar's root layout, back button and ClearFocusEditText, plus nested caption and
 * list holders.
 */
package app.ui.activity.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.dalrimex.widgets.ClearFocusEditText;

public final class SearchBarViews {
    public LinearLayout rootLayout;
    public AppCompatImageButton backButton;
    public ClearFocusEditText searchField;
    public CaptionViews captionView;
    public RecyclerViews recyclerView;

    /**
     * imeSpace is not stored; dialogMessage becomes captionView and dialogList becomes
     * recyclerView.
     */
    public SearchBarViews(LinearLayout rootLayout, AppCompatImageButton backButton, FrameLayout imeSpace, ClearFocusEditText searchField, CaptionViews dialogMessage, RecyclerViews dialogList) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.searchField = searchField;
        this.captionView = dialogMessage;
        this.recyclerView = dialogList;
    }
}
