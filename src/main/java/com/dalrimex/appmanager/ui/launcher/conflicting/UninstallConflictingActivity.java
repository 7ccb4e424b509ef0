/*
 * Lists the installed packages named in a remote exclusion list, so the user can uninstall them.
 * The screen observes RemoteConfig.excludedPackages through ConflictScanObserver. ConflictScanTask
 * resolves package names off the main thread to the ApplicationInfo of those that are installed
 * and posts the list to its result LiveData. ConflictAdapter shows each entry by its app label.
 * Tapping a row sends ACTION_DELETE for that package, and the outcome returns to
 * UninstallResultObserver.
 */
package com.dalrimex.appmanager.ui.launcher.conflicting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.MutableLiveData;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.launcher.conflicts.ConflictScanObserver;
import app.launcher.conflicts.UninstallResultObserver;
import app.packages.PackageUtils;
import app.settings.RemoteConfig;
import app.ui.helpers.BaseActivity;

import java.util.ArrayList;

/**
 * Lists the installed packages that the remote configuration names as conflicting; tapping one
 * asks Android to uninstall it. Finishes with RESULT_OK when none is installed.
 */
public final class UninstallConflictingActivity extends BaseActivity
{
    public final Object lock = new Object();
    public ConflictScanTask scanTask;
    public ConflictAdapter adapter;
    public Binding binding;
    /** Opened from settings, it says when nothing conflicts; from the launcher it just returns. */
    public boolean showNoConflictsMessage;
    public final ActivityResultLauncher<Intent> uninstallLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UninstallResultObserver(this));

    @Override
    public String getLogTag()
    {
        return "UninstallConflictingActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall_conflicting);
        setupToolbar(findViewById(R.id.toolbar));
        setTitle(R.string.conflicting_applications_title);
        // Only the launcher sets this extra, so any other caller falls back to false and the
        // no-conflicts message is shown.
        showNoConflictsMessage = !getIntent().getBooleanExtra("com.dalrimex.appmanager.extra.FROM_LAUNCHER", false);
        binding = new Binding(findViewById(R.id.list_view), findViewById(R.id.progress_view));
        adapter = new ConflictAdapter(this);
        binding.listView.setAdapter(adapter);
        // The Uri is built from the tapped item's packageName in the form package:<name>, which is
        // what ACTION_DELETE expects. The result returns through uninstallLauncher.
        binding.listView.setOnItemClickListener((parent, view, position, id) -> uninstallLauncher.launch(
                new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", adapter.getItem(position).packageName, null))));
        // This activity is passed as the lifecycle owner, so updates arrive only while it is
        // active and stop once it is destroyed.
        RemoteConfig.excludedPackages.observe(this, new ConflictScanObserver(this));
    }

    public static final class Binding
    {
        public final ListView listView;
        /**
         * Points back at this same Binding, so progressBinding.progressView is the same view as
         * progressView.
         */
        public final Binding progressBinding = this;
        public final View progressView;

        public Binding(ListView listView, View progressView)
        {
            this.listView = listView;
            this.progressView = progressView;
        }
    }

    public static final class ConflictAdapter extends ArrayAdapter<ApplicationInfo>
    {
        public ConflictAdapter(Context context)
        {
            super(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        }

        /**
         * Replaces the whole list. clear and addAll each notify the list view while ArrayAdapter's
         * notify-on-change flag keeps its default of true.
         */
        public void setItems(ArrayList<ApplicationInfo> items)
        {
            clear();
            addAll(items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // The base view is the single TextView of simple_list_item_1. Its text, which would
            // otherwise be ApplicationInfo.toString(), is overwritten with the app label.
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(PackageUtils.getAppLabel(getContext().getPackageManager(), getItem(position)));
            return view;
        }
    }

    /**
     * Finds which of the given packages are installed.
     */
    public static final class ConflictScanTask extends AsyncTask<String, Void, ArrayList<ApplicationInfo>>
    {
        /**
         * Set once, on the main thread, by onPostExecute. Observers receive the list of installed
         * packages, which is empty when none of the names is installed.
         */
        public final MutableLiveData<ArrayList<ApplicationInfo>> result = new MutableLiveData<>();
        public final PackageManager packageManager;

        public ConflictScanTask(Context context)
        {
            packageManager = context.getPackageManager();
        }

        @Override
        protected ArrayList<ApplicationInfo> doInBackground(String... packageNames)
        {
            ArrayList<ApplicationInfo> installed = new ArrayList<>();
            for (String packageName : packageNames)
            {
                try
                {
                    // Flags 0 asks for plain info. A NameNotFoundException leaves that name out,
                    // so the output keeps input order without the missing names, and a name given
                    // twice appears twice.
                    installed.add(packageManager.getApplicationInfo(packageName, 0));
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    // not installed
                }
            }
            return installed;
        }

        @Override
        protected void onPostExecute(ArrayList<ApplicationInfo> installed)
        {
            // onPostExecute runs on the main thread, which is why setValue can be used here
            // instead of postValue.
            result.setValue(installed);
        }
    }
}
