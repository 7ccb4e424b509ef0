package app.ui.filesort;

import android.view.View;

/**
 * Clicking the file-type icon selects this holder's item, looked up by its item id.
 */
public final class FileClickListener implements View.OnClickListener {
    public FileListAdapter.FileHolder viewHolder;

    public FileClickListener(FileListAdapter.FileHolder fileHolder) {
        this.viewHolder = fileHolder;
    }

    @Override
    public final void onClick(View view) {
        ((FileListAdapter) viewHolder.adapter).selectId(viewHolder.getItemId());
    }
}
