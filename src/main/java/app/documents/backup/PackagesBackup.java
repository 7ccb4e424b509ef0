package app.documents.backup;

import androidx.annotation.NonNull;

import com.dalrimex.appmanager.collections.PackageSet;

import app.model.entry.ApplicationEntry;

import com.squareup.moshi.Json;

import java.util.ArrayList;

/**
 * The <code>PackagesBackup</code> class represents all {@link ApplicationEntry} entries that
 * will be exported to the packages file.
 */
public final class PackagesBackup {
    /**
     * The list of package names to backup.
     */
    @Json(name = "packages")
    public ArrayList<String> packages;

    /**
     * Initializes a new instance of the {@link PackagesBackup}
     * class.
     *
     * @param applicationEntries The {@link ApplicationEntry} array.
     */
    public PackagesBackup(@NonNull final ApplicationEntry[] applicationEntries) {
        this.packages = new ArrayList<>();
        // The entries are collected through a PackageSet, and its contents are copied into a plain
        // list that is serialised under packages.
        packages.addAll(new PackageSet(applicationEntries));
    }
}
