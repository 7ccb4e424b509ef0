package app.ui.activity.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * File list row: check mark and file-type icon (flipped over each other), date, name and size.
 */
public final class ListItemBinding {
    @NonNull
    public ImageView imageViewFileType;

    @NonNull
    public ImageView imageViewChecked;

    @NonNull
    public LinearLayout root;

    @NonNull
    public TextView textViewDate;

    @NonNull
    public TextView textViewFilename;

    @NonNull
    public TextView textViewSize;

    /**
     * imageViewChecked precedes imageViewFileType, and both are ImageViews, so the compiler cannot
     * catch swapped arguments.
     */
    public ListItemBinding(@NonNull LinearLayout content, @NonNull ImageView imageViewChecked,
                           @NonNull ImageView imageViewFileType,
                           @NonNull TextView textViewDate,
                           @NonNull TextView textViewFilename,
                           @NonNull TextView textViewSize) {
        this.root = content;
        this.imageViewChecked = imageViewChecked;
        this.imageViewFileType = imageViewFileType;
        this.textViewDate = textViewDate;
        this.textViewFilename = textViewFilename;
        this.textViewSize = textViewSize;
    }
}
