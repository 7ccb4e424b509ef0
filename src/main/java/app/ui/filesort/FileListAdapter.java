/*
 * Shows File items in a selectable list: each row has a type icon, the name, the modified date and
 * a readable size, and a card flip swaps the type icon and a check mark when selection changes.
 * Items are keyed by File.hashCode with stable ids. FileSelectionTracker decides which positions
 * and keys may change state. FileSelectionCallback, attached in setupSelection, writes the
 * position of the last changed item into selectedPosition. FileHolder.bind animates only the row
 * at that position and then resets it to -1, so later rebinds of that row draw the static state.
 */
package app.ui.filesort;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import app.list.selection.SelectionListAdapter;
import app.resources.ResourceUtils;
import app.ui.activity.binding.ListItemBinding;
import app.util2.CommonUtils;

import com.dalrimex.appmanager.samsung_20201030.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class FileListAdapter extends SelectionListAdapter<File> {
    /**
     * Both formats follow the context's date and time settings, and bind combines them into one
     * modified-date string.
     */
    public final SimpleDateFormat dateFormat;
    public boolean multiSelect;
    /**
     * -1 means no flip is pending; any other value is the adapter position of the item whose
     * selection changed last.
     */
    public int selectedPosition = -1;
    public final FileSelectionTracker selectionTracker;
    public final SimpleDateFormat timeFormat;

    public class FileSelectionCallback extends SelectionTracker.SelectionObserver<Long> {
        // Remembers whether more than one item was selected before the last change
        public boolean hasMultiple = false;

        public FileSelectionCallback() {
            this.hasMultiple = false;
        }

        @Override
        public final void onItemStateChanged(Long key, boolean selected) {
            // Turning the key back into an adapter position lets bind compare it with its own
            // position argument.
            FileListAdapter.this.selectedPosition = FileListAdapter.this.getPositionForId(key);
        }

        @Override
        public final void onSelectionChanged() {
            int size = FileListAdapter.this.getSelectedItems().size();
            // When two or more selected items drop to none at once, the position left by the last
            // per-item callback is discarded, so no single row animates. Going from one item to
            // none keeps it, so that row flips back.
            if (size <= 0 && this.hasMultiple) {
                FileListAdapter.this.selectedPosition = -1;
            }
            // Saved for the next change, because the check above needs the size before the change.
            this.hasMultiple = size > 1;
        }
    }

    public class FileSelectionTracker extends SelectionListAdapter<File>.ItemSelectionPredicate {
        public FileSelectionTracker(boolean multiSelect) {
            super(multiSelect);
        }

        @Override
        public final boolean canSelectMultiple() {
            // Returns true whatever multiSelect was passed to the constructor.
            return true;
        }

        @Override
        public final boolean canSetStateAtPosition(int position, boolean nextState) {
            // The null-item check runs first, so the base rule is only consulted for positions
            // that hold an item.
            return FileListAdapter.this.getItem(position) != null && super.canSetStateAtPosition(position, nextState);
        }

        @Override
        public final boolean canSetStateForKey(Long key, boolean nextState) {
            return FileListAdapter.this.getItemById(key) != null && super.canSetStateForKey(key, nextState);
        }
    }

    public static class FileHolder extends SelectionListAdapter.SelectableViewHolder {
        public ListItemBinding binding;

        public FileHolder(FileListAdapter fileListAdapter, ListItemBinding binding) {
            super(fileListAdapter, binding.root, false);
            this.binding = binding;
            // The check mark starts hidden; bind sets both alphas for the actual state.
            binding.imageViewChecked.setAlpha(0.0F);
            // Only in multi-select mode does tapping the type icon select the row, through
            // FileClickListener and the holder's item id.
            if (((FileListAdapter) adapter).multiSelect) {
                binding.imageViewFileType.setOnClickListener(new FileClickListener(this));
            }
            setupViews();
        }

        @Override
        public void bind(Object item, int position) {
            File file = (File) item;
            itemView.setActivated(isItemSelected());
            int icon = CommonUtils.getFileIconRes(file);
            this.binding.imageViewFileType.setImageResource(icon);
            TextView dateText = this.binding.textViewDate;
            FileListAdapter fileListAdapter = (FileListAdapter) this.adapter;
            Context context = getContext();
            // File.lastModified returns 0 when the time can't be read, which shows as the epoch
            // date.
            Date date = new Date(file.lastModified());
            Object[] dateArgs = {fileListAdapter.dateFormat.format(date), fileListAdapter.timeFormat.format(date)};
            // The same key_value pattern is used twice: first to join date and time, then to join
            // the modified label with that joined text.
            String keyValue = ResourceUtils.getString(context, R.string.key_value);
            String dateTime = String.format(ResourceUtils.locale, keyValue, dateArgs);
            Object[] modifiedArgs = {ResourceUtils.getString(context, R.string.modified), dateTime};
            String modifiedKeyValue = ResourceUtils.getString(context, R.string.key_value);
            dateText.setText(String.format(ResourceUtils.locale, modifiedKeyValue, modifiedArgs));
            this.binding.textViewFilename.setText(file.getName());
            TextView sizeText = this.binding.textViewSize;
            String size;
            // Directories show an empty size.
            if (!file.isDirectory()) {
                long length = file.length();
                DecimalFormat format = new DecimalFormat("#.##");
                // Each unit is used only when the absolute length is strictly above it. For
                // example, 1536 bytes gives 1536/1024 = 1.5, shown as "1.5 KB", while exactly 1024
                // bytes stays "1024 B". The "#.##" pattern keeps at most two decimals.
                long abs = Math.abs(length);
                size = abs > 1099511627776L ? format.format(length / 1.099511627776E12) + " TB"
                        : abs > 1073741824L ? format.format(length / 1.073741824E09) + " GB"
                        : abs > 1048576L ? format.format(length / 1.048576E06) + " MB"
                        : abs > 1024L ? format.format(length / 1024.0) + " KB" : format.format(length) + " B";
            } else {
                size = "";
            }
            sizeText.setText(size);
            // Animate the flip only for the item whose selection just changed; others switch directly
            if (isItemSelected()) {
                // This row is the one whose selection just changed, so the flip plays and the
                // pending position is cleared.
                if (((FileListAdapter) this.adapter).selectedPosition == position) {
                    CommonUtils.startCardFlip(getContext(), binding.imageViewChecked, binding.imageViewFileType, false);
                    ((FileListAdapter) this.adapter).selectedPosition = -1;
                } else {
                    this.binding.imageViewChecked.setAlpha(1.0F);
                    this.binding.imageViewFileType.setAlpha(0.0F);
                }
            } else if (((FileListAdapter) this.adapter).selectedPosition == position) {
                CommonUtils.startCardFlip(getContext(), binding.imageViewChecked, binding.imageViewFileType, true);
                ((FileListAdapter) this.adapter).selectedPosition = -1;
            } else {
                this.binding.imageViewChecked.setAlpha(0.0F);
                this.binding.imageViewFileType.setAlpha(1.0F);
            }
        }

        @Override
        public void setupViews() {
            binding.imageViewChecked.setRotationY(0.0F);
            binding.imageViewFileType.setRotationY(0.0F);
        }
    }

    /**
     * Stable ids let getItemId, which FileClickListener passes to selectId, name the same File
     * across rebinds.
     */
    public FileListAdapter(Context context, boolean multiSelect) {
        this.selectedPosition = -1;
        this.multiSelect = multiSelect;
        this.selectionTracker = new FileSelectionTracker(multiSelect);
        // The cast assumes the platform returns a SimpleDateFormat and throws ClassCastException
        // otherwise.
        this.dateFormat = (SimpleDateFormat) DateFormat.getMediumDateFormat(context);
        this.timeFormat = (SimpleDateFormat) DateFormat.getTimeFormat(context);
        setHasStableIds(true);
    }

    /**
     * Required child views are looked up in order, and i holds the id being checked, so the
     * exception names the first one missing.
     */
    public FileHolder createFileHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_file, viewGroup, false);
        int i = R.id.image_view_checked;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image_view_checked);
        if (imageView != null) {
            i = R.id.image_view_file_type;
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.image_view_file_type);
            if (imageView2 != null) {
                i = R.id.text_view_date;
                TextView textView = (TextView) inflate.findViewById(R.id.text_view_date);
                if (textView != null) {
                    i = R.id.text_view_filename;
                    TextView textView2 = (TextView) inflate.findViewById(R.id.text_view_filename);
                    if (textView2 != null) {
                        i = R.id.text_view_size;
                        TextView textView3 = (TextView) inflate.findViewById(R.id.text_view_size);
                        if (textView3 != null) {
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            ListItemBinding listItemBinding = new ListItemBinding(linearLayout, imageView, imageView2, textView, textView2, textView3);
                            return new FileHolder(this, listItemBinding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createFileHolder(viewGroup);
    }

    @Override
    public final SelectionListAdapter.SelectableViewHolder createSelectableViewHolder(ViewGroup viewGroup, int i) {
        return createFileHolder(viewGroup);
    }

    @Override
    public final long getItemKey(File file) {
        // File.hashCode depends on the path, so the same path maps to the same key on every bind.
        return file.hashCode();
    }

    @Override
    public final SelectionTracker.SelectionPredicate getSelectionPredicate() {
        return this.selectionTracker;
    }

    @Override
    public final void setupSelection(String selectionId, RecyclerView recyclerView) {
        // The observer is attached only after the base setup has run.
        super.setupSelection(selectionId, recyclerView);
        requireTracker().addObserver(new FileSelectionCallback());
    }
}
