/*
 * Redraws the sort dialog's rows when the sort field changes. The chosen row is activated and
 * shows its direction icon, while the other two are deactivated and their icons made INVISIBLE,
 * which keeps their layout space. The dialog's binding is set in onCreateView, before
 * onViewCreated attaches this observer.
 */
package app.ui.filesort;

import android.view.View;

import androidx.lifecycle.Observer;

import com.dalrimex.io.FileSortBy;

public final class SortByObserver implements Observer<FileSortBy> {
    public FileSortDialog dialog;

    public SortByObserver(FileSortDialog fileSortDialog) {
        this.dialog = fileSortDialog;
    }

    @Override
    public final void onChanged(FileSortBy fileSortBy) {
        FileSortDialog dialog = this.dialog;
        // A null value or an ordinal outside 0..2 leaves the rows as they are.
        if (fileSortBy != null) {
            int ordinal = fileSortBy.ordinal();
            // The row is chosen by enum ordinal: 0 highlights the second row, 1 the first and 2
            // the third, so reordering the enum constants changes which row lights up.
            if (ordinal == 0) {
                dialog.binding.firstIcon.setVisibility(View.INVISIBLE);
                dialog.binding.secondIcon.setVisibility(View.VISIBLE);
                dialog.binding.thirdIcon.setVisibility(View.INVISIBLE);
                dialog.binding.firstRow.setActivated(false);
                dialog.binding.secondRow.setActivated(true);
                dialog.binding.thirdRow.setActivated(false);
            } else if (ordinal == 1) {
                dialog.binding.firstIcon.setVisibility(View.VISIBLE);
                dialog.binding.secondIcon.setVisibility(View.INVISIBLE);
                dialog.binding.thirdIcon.setVisibility(View.INVISIBLE);
                dialog.binding.firstRow.setActivated(true);
                dialog.binding.secondRow.setActivated(false);
                dialog.binding.thirdRow.setActivated(false);
            } else if (ordinal == 2) {
                dialog.binding.firstIcon.setVisibility(View.INVISIBLE);
                dialog.binding.secondIcon.setVisibility(View.INVISIBLE);
                dialog.binding.thirdIcon.setVisibility(View.VISIBLE);
                dialog.binding.firstRow.setActivated(false);
                dialog.binding.secondRow.setActivated(false);
                dialog.binding.thirdRow.setActivated(true);
            }
        }
    }
}
