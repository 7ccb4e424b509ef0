/*
 * Sets all three row icons to the current direction's image. SortByObserver hides the icons of
 * inactive rows, so only the chosen row shows it.
 */
package app.ui.filesort;

import androidx.lifecycle.Observer;

import com.dalrimex.models.SortDirection;

public final class SortDirectionObserver implements Observer<SortDirection> {
    public FileSortDialog dialog;

    public SortDirectionObserver(FileSortDialog fileSortDialog) {
        this.dialog = fileSortDialog;
    }

    @Override
    public final void onChanged(SortDirection sortDirection) {
        FileSortDialog dialog = this.dialog;
        if (sortDirection != null) {
            dialog.binding.firstIcon.setImageResource(sortDirection.getIconResource());
            dialog.binding.secondIcon.setImageResource(sortDirection.getIconResource());
            dialog.binding.thirdIcon.setImageResource(sortDirection.getIconResource());
        }
    }
}
