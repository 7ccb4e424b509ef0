package app.mime;

import android.webkit.MimeTypeMap;

import app.ui.helpers.ActivityHelper;
import app.util2.CommonUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Utility class containing methods for getting appropriate MIME types.
 */
public class MimeTypes {

    // region - Fields

    /**
     * Utility mapping of MIME type each of it's corresponding extensions
     */
    public static HashMap<String, String> mimeToExtension = new HashMap<>();

    /**
     * Utility mapping of extension and it's corresponding MIME type
     */
    public static HashMap<String, String> extensionToMime = new HashMap<>();

    /**
     * Default MIME type for all unknown file extensions
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static String defaultMimeType = "application/octet-stream";

    // endregion

    // region - Static Methods

    /**
     * Initialize the MimeTypes fields
     */
    static {
        // Validate the MIME type parameters
        CommonUtils.checkNotBlank("extension", "json");
        CommonUtils.checkNotBlank("mimeType", "application/json");

        // Add the extension in the mapping
        if (!mimeToExtension.containsKey("application/json")) {
            // Only json is registered here. Every other extension relies on the platform
            // MimeTypeMap.
            mimeToExtension.put("application/json", "json");
        }

        // Add the MIME type in the mapping
        if (!extensionToMime.containsKey("json")) {
            extensionToMime.put("json", "application/json");
        }
    }

    /**
     * Gets the MIME type by the corresponding file extension.
     *
     * @param extension the file extension to get the MIME type for
     * @return the corresponding MIME type, or DEFAULT otherwise
     */
    @SuppressWarnings("SameParameterValue")
    public static String getMimeType(final String extension) {
        // Return the DEFAULT MIME type if the extension is invalid
        if (CommonUtils.isEmptyOrBlank(extension)) {
            // A null, empty or blank extension returns octet-stream without any lookup.
            return defaultMimeType;
        }

        // Look up the extension in the mapping, falling back to the platform's MimeTypeMap
        final String lowercaseExtension = extension.toLowerCase(Locale.US);
        // Lowercasing with Locale.US keeps the letter i unchanged in every locale. For example,
        // "JSON" becomes "json" and maps to "application/json". The local map wins, but the
        // platform lookup is evaluated even on a hit because it is passed as an argument. An
        // unknown "xyz" yields null and falls back to octet-stream.
        final String mimeType = ActivityHelper.getOrDefaultCompat(extensionToMime, lowercaseExtension, MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowercaseExtension));

        // Return the DEFAULT MIME type if a mapping failed
        return (CommonUtils.isEmptyOrBlank(mimeType) ? defaultMimeType : mimeType);
    }

    // endregion
}
