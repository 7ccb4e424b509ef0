package app.ui.main.listeners.about.screens;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrimex.appmanager.samsung_20201030.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.list.adapter.KeyedListAdapter;
import app.ui.activity.BaseFragment;
import app.ui.activity.binding.CardRowBinding;
import app.ui.activity.binding.InfoCardBinding;
import app.ui.helpers.ServiceLocator;
import app.util.TextHelper;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

public final class LicenseDetailsFragment extends BaseFragment {

    /**
     * Licenses shown in the list.
     */
    public static ArrayList<License> licenses = new ArrayList<>();

    /**
     * Year shown in the copyright lines.
     */
    public static int copyrightYear = Calendar.getInstance().get(Calendar.YEAR);

    static {
        // Entries appear in the order they are added, since nothing sorts them. Each gets
        // identical license texts from ApacheLicense, so only the name, the author and the project
        // link differ.
        licenses.add(new ApacheLicense("Android Device Names", "Alex Doe", "https://alex-doe.example/AndroidDeviceNames"));
        // This entry passes null as its link, and bind builds a link only when url is neither
        // empty nor blank.
        licenses.add(new ApacheLicense("Android Open Source Project", "Google Inc", null));
        licenses.add(new ApacheLicense("AutoService", "Google Inc", "https://github.com/google/auto"));
        licenses.add(new ApacheLicense("Butter Knife", "Sam Doe", "http://sam-doe.example/butterknife/"));
        licenses.add(new ApacheLicense("ColorPickerView", "Robin Doe", "https://robin-doe.example/color-picker-view"));
        licenses.add(new ApacheLicense("FlexboxLayout", "Google Inc", "https://github.com/google/flexbox-layout"));
        licenses.add(new ApacheLicense("Moshi", "Square, Inc", "https://github.com/square/moshi"));
        licenses.add(new ApacheLicense("SmoothProgressBar", "Kim Doe", "https://kim-doe.example/SmoothProgressBar"));
    }

    @NonNull
    @Override
    public String getLogTag() {
        return "LicenseDetailsFragment";
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // The root is inflated without attaching it to the parent, because the fragment attaches
        // the returned view. The layout root must be a CoordinatorLayout or the cast below throws.
        final View root = inflater.inflate(R.layout.fragment_license_details, parent, false);
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        // A missing recycler view throws here, naming the resource, instead of failing later on a
        // null adapter call.
        if (recyclerView == null) {
            String missingId = root.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        recyclerView.setAdapter(new LicenseAdapter(licenses));
        // The layout manager uses the application context held by ServiceLocator rather than the
        // fragment's own context.
        recyclerView.setLayoutManager(new LinearLayoutManager(ServiceLocator.context));
        return coordinatorLayout;
    }

    public static class LicenseAdapter extends KeyedListAdapter {

        /**
         * The list goes to the base adapter before any row is created.
         */
        public LicenseAdapter(@NonNull ArrayList<License> items) {
            setItems(items);
        }

        /**
         * One extra row for the header at position 0.
         */
        @Override
        public int getItemCount() {
            // With eight licenses, a base count of 8 becomes 9 rows: the header at 0 and the
            // licenses at 1 to 8.
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the header and type 1 is a license card, and onCreateViewHolder accepts
            // only these two types.
            return (position != 0) ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // missingId starts as the title id, which stays correct when the other views were
            // found but the title was not. Each else branch overwrites it with the first view
            // found missing.
            int missingId = R.id.text_view_title;
            switch (viewType) {
                case 0: {
                    View root = inflater.inflate(R.layout.list_item_license_details_header, parent, false);
                    MaterialTextView copyright = root.findViewById(R.id.text_view_copyright);
                    if (copyright != null) {
                        MaterialTextView line1 = root.findViewById(R.id.text_view_line1);
                        if (line1 != null) {
                            MaterialTextView title = root.findViewById(R.id.text_view_title);
                            if (title != null) {
                                // The header reuses CardRowBinding, and the cast requires the
                                // header layout's root to be a MaterialCardView.
                                CardRowBinding binding = new CardRowBinding((MaterialCardView) root, copyright, line1, title);
                                return new LicenseHeaderViewHolder(this, binding);
                            }
                        } else {
                            missingId = R.id.text_view_line1;
                        }
                    } else {
                        missingId = R.id.text_view_copyright;
                    }
                    // Control reaches here only when a lookup failed, and the message names the
                    // first missing id in lookup order.
                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                }
                case 1: {
                    View root = inflater.inflate(R.layout.list_item_license_details, parent, false);
                    MaterialTextView copyright = root.findViewById(R.id.text_view_copyright);
                    if (copyright != null) {
                        MaterialTextView line1 = root.findViewById(R.id.text_view_line1);
                        if (line1 != null) {
                            MaterialTextView line2 = root.findViewById(R.id.text_view_line2);
                            if (line2 != null) {
                                MaterialTextView line3 = root.findViewById(R.id.text_view_line3);
                                if (line3 != null) {
                                    TextView title = root.findViewById(R.id.text_view_title);
                                    if (title != null) {
                                        InfoCardBinding binding = new InfoCardBinding((MaterialCardView) root, copyright, line1, line2, line3, title);
                                        return new LicenseViewHolder(this, binding);
                                    }
                                } else {
                                    missingId = R.id.text_view_line3;
                                }
                            } else {
                                missingId = R.id.text_view_line2;
                            }
                        } else {
                            missingId = R.id.text_view_line1;
                        }
                    } else {
                        missingId = R.id.text_view_copyright;
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                }
            }
            // Any view type other than 0 or 1 ends here with its value in the message.
            throw new IllegalArgumentException(TextHelper.concatInt("Invalid 'viewType' - ", viewType));
        }

        /**
         * Position 0 is the header, so items are shifted by one.
         */
        @Nullable
        @Override
        public Object getItem(int position) {
            // Position 1 maps to item 0. Position 0, the header, gives pos1 = -1 and returns null,
            // as does any position past the last license.
            final int pos1 = position - 1;
            if (pos1 >= 0 && pos1 < super.getItemCount()) {
                return ((License) super.getItem(pos1));
            } else {
                return null;
            }
        }

        @Override
        public long getItemKey(@NonNull Object item) {
            // Every item returns the same key, so keys never tell two licenses apart.
            return RecyclerView.NO_ID;
        }

        public static class LicenseHeaderViewHolder extends KeyedListAdapter.KeyedViewHolder {

            public LicenseHeaderViewHolder(@NonNull LicenseAdapter adapter, @NonNull CardRowBinding binding) {
                super(adapter, binding.card, false);
                // The header text is set once, when the holder is built, using the current
                // calendar year. bind and setupViews do nothing here, so that text never changes
                // while the holder lives.
                binding.title.setText(CommonUtils.getFormattedString(getContext(), R.string.copyright, Calendar.getInstance().get(Calendar.YEAR), "Example Apps"));
            }

            @Override
            public void bind(@NonNull Object item, int position) {
            }

            @Override
            public void setupViews() {
            }
        }

        public static class LicenseViewHolder extends KeyedListAdapter.KeyedViewHolder {

            /**
             * View binding for this {@link License}.
             */
            public InfoCardBinding binding;

            /**
             * Creates an instance of this class.
             *
             * @param adapter Owning {@link LicenseAdapter} for this {@link LicenseViewHolder}.
             * @param binding Binding.
             */
            public LicenseViewHolder(@NonNull LicenseAdapter adapter, @NonNull InfoCardBinding binding) {
                // The binding is kept so that bind and setupViews can reach each row of the card.
                super(adapter, binding.card, false);
                this.binding = binding;
            }

            @Override
            public void bind(@NonNull Object item, int position) {
                // Card positions receive items from getItem, which returns License objects for
                // them.
                final License license = (License) item;
                binding.title.setText(CommonUtils.getFormattedString(getContext(), R.string.copyright,
                        copyrightYear, license.author));

                if (!CommonUtils.isEmptyOrBlank(license.url)) {
                    // The url is trimmed and wrapped around the name, so name N with url " u "
                    // gives <a href="u">N</a>.
                    String text = TextHelper.appendTwo(TextHelper.startBuilder("<a href=\"").append(license.url
                            .trim()).append("\">"), license.name, "</a>");
                    // Html.fromHtml with a mode flag needs API level N, so older releases fall
                    // back to the one-argument form.
                    binding.status.setText(
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
                                    : Html.fromHtml(text));
                } else {
                    binding.status.setText(license.name);
                }

                // These three rows are only ever made visible here, and setupViews is where they
                // are cleared and hidden again.
                if (!CommonUtils.isEmptyOrBlank(license.license)) {
                    binding.subtitle.setText(license.license);
                    binding.subtitle.setVisibility(View.VISIBLE);
                }
                if (!CommonUtils.isEmptyOrBlank(license.licenseUrl)) {
                    binding.detail.setText(license.licenseUrl);
                    binding.detail.setVisibility(View.VISIBLE);
                }
                if (!CommonUtils.isEmptyOrBlank(license.notice)) {
                    binding.summary.setText(license.notice);
                    binding.summary.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setupViews() {
                // Every text is cleared and the three optional rows are set to GONE, leaving bind
                // to reveal only the non-blank ones.
                binding.title.setText(null);

                binding.subtitle.setText(null);
                binding.subtitle.setVisibility(View.GONE);

                binding.detail.setText(null);
                binding.detail.setVisibility(View.GONE);

                binding.summary.setText(null);
                binding.summary.setVisibility(View.GONE);

                binding.status.setText(null);
            }
        }
    }

    /**
     * LicenseViewHolder.bind always shows name and author, uses url to decide between a link and
     * plain text, and shows license, licenseUrl and notice only when they are neither empty nor
     * blank.
     */
    public static class License {
        public String name;
        public String author;
        public String license;
        public String licenseUrl;
        public String notice;
        public String url;
    }

    public static class ApacheLicense extends License {
        public ApacheLicense(final String name, final String author, final String url) {
            // The fixed statement, license link and disclaimer fill the three optional rows, so
            // callers supply only the name, the author and the project link.
            this.license = "Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use this file except in compliance with the License. You may obtain a copy of the License at:";
            this.licenseUrl = "http://www.apache.org/licenses/LICENSE-2.0";
            this.notice = "Unless required by applicable law or agreed to in writing, software distributed under the License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied. See the License for the specific language governing permissions and limitations under the License.";
            this.url = url;
            this.author = author;
            this.name = name;
        }
    }
}
