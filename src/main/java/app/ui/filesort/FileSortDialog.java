/*
 * A bottom sheet with three rows (last modified, name, size) that sets the sort field and
 * direction on a shared FileSortViewModel. onCreateView binds the layout and makes the dialog the
 * click handler for each row. onViewCreated gets the view model through the hosting activity,
 * using the class stored in the arguments, and attaches SortByObserver and SortDirectionObserver
 * to redraw the row highlight and arrow icons. Clicking the active row flips the direction,
 * clicking another row selects it with a default direction, and every click then closes the sheet.
 */
package app.ui.filesort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.dalrimex.io.FileSortBy;
import com.dalrimex.models.SortDirection;

import app.ui.activity.binding.SettingsBinding;
import app.ui.helpers.ActivityHelper;
import app.util2.CommonUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class FileSortDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final int sortIndex = 0;
    public SettingsBinding binding;
    public FileSortViewModel viewModel;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Picking last modified starts in Descending order; clicking it again while active flips
        // the direction.
        if (R.id.layout_last_modified == id) {
            if (this.viewModel.getSortBy().equals(FileSortBy.LastModified)) {
                this.viewModel.toggleSortDirection();
            } else {
                // Direction is set before the field, and LiveData setValue notifies observers at
                // once, so sortBy observers already see the new direction.
                this.viewModel.setSortDirection(SortDirection.Descending);
                this.viewModel.setSortBy(FileSortBy.LastModified);
            }
        }
        // These are separate ifs, but the ids differ, so at most one branch runs per click.
        if (R.id.layout_name == id) {
            if (this.viewModel.getSortBy().equals(FileSortBy.Name)) {
                this.viewModel.toggleSortDirection();
            } else {
                // Name and size both start in Ascending order.
                this.viewModel.setSortDirection(SortDirection.Ascending);
                this.viewModel.setSortBy(FileSortBy.Name);
            }
        }
        if (R.id.layout_size == id) {
            if (this.viewModel.getSortBy().equals(FileSortBy.Size)) {
                this.viewModel.toggleSortDirection();
            } else {
                this.viewModel.setSortDirection(SortDirection.Ascending);
                this.viewModel.setSortBy(FileSortBy.Size);
            }
        }
        // dismiss() runs after every click, including clicks on ids that match no row.
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_file_selector_sort, viewGroup, false);
        // i tracks the id being checked, so the exception below names the first missing view.
        int i = R.id.image_view_last_modified;
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image_view_last_modified);
        if (imageView != null) {
            i = R.id.image_view_name;
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.image_view_name);
            if (imageView2 != null) {
                i = R.id.image_view_size;
                ImageView imageView3 = (ImageView) inflate.findViewById(R.id.image_view_size);
                if (imageView3 != null) {
                    i = R.id.layout_last_modified;
                    LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layout_last_modified);
                    if (linearLayout != null) {
                        i = R.id.layout_name;
                        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.layout_name);
                        if (linearLayout2 != null) {
                            i = R.id.layout_size;
                            LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.layout_size);
                            if (linearLayout3 != null) {
                                i = R.id.text_view_last_modified;
                                TextView textView = (TextView) inflate.findViewById(R.id.text_view_last_modified);
                                if (textView != null) {
                                    i = R.id.text_view_name;
                                    TextView textView2 = (TextView) inflate.findViewById(R.id.text_view_name);
                                    if (textView2 != null) {
                                        i = R.id.text_view_size;
                                        TextView textView3 = (TextView) inflate.findViewById(R.id.text_view_size);
                                        if (textView3 != null) {
                                            SettingsBinding settingsBinding = new SettingsBinding((LinearLayout) inflate, imageView, imageView2, imageView3, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3);
                                            this.binding = settingsBinding;
                                            // Every row routes to onClick, which tells them apart
                                            // by view id.
                                            settingsBinding.firstRow.setOnClickListener(this);
                                            this.binding.secondRow.setOnClickListener(this);
                                            this.binding.thirdRow.setOnClickListener(this);
                                            return this.binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The arguments must hold the view model class under this key, and requireArguments throws
        // if the dialog has no arguments.
        Class cls = (Class) CommonUtils.getSerializable(requireArguments(), "com.dalrimex.dialogs.extra.VIEW_MODEL_CLASS");
        FileSortViewModel fileSortViewModel = ActivityHelper.getViewModel(requireActivity(), cls);
        this.viewModel = fileSortViewModel;
        // Tied to the view lifecycle, the observers stop when the sheet's view is destroyed.
        // LiveData also delivers the current values when they become active, so the initial state
        // is drawn without a click.
        fileSortViewModel.sortBy.observe(getViewLifecycleOwner(), new SortByObserver(this));
        this.viewModel.sortDirection.observe(getViewLifecycleOwner(), new SortDirectionObserver(this));
        super.onViewCreated(view, bundle);
    }
}
