/*
 * Builds the intent that lets the user pick an existing JSON document and returns its Uri on
 * success. The open-document picker is preferred. If no activity resolves it, a get-content intent
 * typed application/json is used instead.
 */
package app.documents.contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The <code>OpenDocumentContract</code> represents an action for receiving content.
 */
public final class OpenDocumentContract extends ActivityResultContract<Void, Uri> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull final Context context, final Void input) {
        // The wildcard type with EXTRA_MIME_TYPES narrows the picker to JSON files while leaving
        // the base type open.
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/json"})
                .setType("*/*");

        return (intent.resolveActivity(context.getPackageManager()) == null)
                ? new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/json")
                : intent;
    }

    @Override
    public Uri parseResult(final int resultCode, @Nullable final Intent intent) {
        // Null means the user cancelled or no result intent came back.
        return (intent != null && resultCode == Activity.RESULT_OK) ? intent.getData() : null;
    }
}
