/*
 * Shows operation history entries in a RecyclerView list. onCreateViewHolder inflates
 * list_item_history, checks that each required child view exists and wraps them in an
 * ItemDetailBinding held by a HistoryViewHolder. That holder's bind fills one row from a
 * HistoryEntry, using the adapter's locale-aware date and time formats. Items have no stable ids,
 * because every key is RecyclerView.NO_ID.
 */
package app.ui.history;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.appmanager.components.models.ComponentType;
import com.dalrimex.appmanager.components.models.Operation;
import com.dalrimex.appmanager.samsung_20201030.R;

import app.ui.activity.binding.ItemDetailBinding;
import app.data.HistoryEntry;
import app.list.adapter.KeyedListAdapter;
import app.resources.ResourceUtils;
import app.util2.CommonUtils;

import java.text.SimpleDateFormat;

public final class HistoryAdapter extends KeyedListAdapter<HistoryEntry> {

    /**
     * Date and time formats are taken from the context's user settings once, at construction, so a
     * later change of those settings only shows in a new adapter.
     */
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;

    public HistoryAdapter(final Context context) {
        super();

        this.dateFormat = (SimpleDateFormat) DateFormat.getDateFormat(context);
        this.timeFormat = (SimpleDateFormat) DateFormat.getTimeFormat(context);

        // Stable ids are off to match getItemKey, which gives the same NO_ID for every entry.
        setHasStableIds(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup,
                                                      final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final View view = inflater.inflate(R.layout.list_item_history, viewGroup, false);

        // Bind the child views, remembering which one is missing
        int missingId = R.id.image_view_icon;
        // missingId always names the view about to be looked up, so if any lookup returns null the
        // exception below reports that view; for example, a missing date view leaves missingId at
        // R.id.text_view_date.
        final ImageView icon = (ImageView) view.findViewById(R.id.image_view_icon);
        if (icon != null) {
            // The root view itself is cast to FrameLayout and passed to the binding both as its
            // root and as its container.
            final FrameLayout container = (FrameLayout) view;
            missingId = R.id.text_view_application_name;
            final TextView applicationName = (TextView) view.findViewById(R.id.text_view_application_name);
            if (applicationName != null) {
                missingId = R.id.text_view_date;
                final TextView date = (TextView) view.findViewById(R.id.text_view_date);
                if (date != null) {
                    missingId = R.id.text_view_description;
                    final TextView description = (TextView) view.findViewById(R.id.text_view_description);
                    if (description != null) {
                        missingId = R.id.text_view_name;
                        final TextView name = (TextView) view.findViewById(R.id.text_view_name);
                        if (name != null) {
                            missingId = R.id.text_view_operation_type;
                            final TextView operationType = (TextView) view.findViewById(R.id.text_view_operation_type);
                            if (operationType != null) {
                                final ItemDetailBinding binding = new ItemDetailBinding(container, icon,
                                        container, applicationName, date, description, name, operationType);
                                return new HistoryViewHolder(this, binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; getResourceName turns the integer ID into a
        // readable resource name for the message.
        final String message = "Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public long getItemKey(final HistoryEntry item) {
        return RecyclerView.NO_ID;
    }

    /**
     * Row holder that keeps the ItemDetailBinding and writes one HistoryEntry into it on each
     * bind.
     */
    public static class HistoryViewHolder extends KeyedViewHolder {

        public ItemDetailBinding binding;

        public HistoryViewHolder(final HistoryAdapter adapter,
                                 final ItemDetailBinding binding) {
            super(adapter, binding.root, false);

            this.binding = binding;
        }

        @Override
        public void bind(final Object item, final int position) {
            final HistoryEntry entry = (HistoryEntry) item;

            final int resId;
            // The icon is chosen by the operation's enum ordinal: ordinals 1 and 2 use the
            // component type's icon, asking for the enabled variant only when the operation is
            // Operation.Enable; ordinals 0 and 3 use fixed delete icons, and any other ordinal
            // throws.
            switch (entry.operation.ordinal()) {
                case 0: {
                    resId = R.drawable.ic_baseline_delete_24;
                    break;
                }
                case 1:
                case 2: {
                    resId = entry.componentType.getIcon(Operation.Enable
                            .equals(entry.operation));
                    break;
                }
                case 3: {
                    resId = R.drawable.ic_baseline_delete_forever_24;
                    break;
                }
                default: {
                    throw new IllegalStateException("How did you get here?");
                }
            }

            binding.icon.setImageResource(resId);
            binding.title.setText(entry.applicationName);

            final HistoryAdapter historyAdapter = (HistoryAdapter) adapter;
            // The summary shows the entry date formatted twice, once as a date and once as a time,
            // inserted into the key_value string with ResourceUtils.locale.
            final Object[] array = {historyAdapter.dateFormat.format(entry.date), historyAdapter
                    .timeFormat.format(entry.date)};
            binding.summary.setText(String.format(ResourceUtils.locale,
                    ResourceUtils.getString(getContext(), R.string.key_value), array));

            // Application components are labelled by package name; every other component type is
            // labelled by its own name.
            if (ComponentType.Application.equals(entry.componentType)) {
                binding.label.setText(entry.packageName);
            } else {
                binding.label.setText(entry.name);
            }

            binding.value.setText(entry.label);

            // The footer pairs the localized operation name with the localized component type name
            // through the same key_value string.
            binding.footer.setText(CommonUtils.getFormattedString(getContext(), R.string.key_value,
                    entry.operation.getName(getContext()), entry.componentType.getName(getContext())));

            // Highlight every other item based on adapter position
            if (getAdapterPosition() % 2 == 0) {
                // Even positions keep no background and odd ones get highlight_light, so positions
                // 0 and 2 are plain while 1 and 3 are highlighted; a position of -1 gives -1 % 2
                // == -1 in Java and is highlighted.
                binding.container.setBackground(null);
            } else {
                binding.container.setBackgroundResource(R.color.highlight_light);
            }
        }

        @Override
        public void setupViews() {
            // No-op
        }
    }
}
