/*
 * Builds the intent that asks the user where to save a new JSON document titled with the input
 * string, and turns the result into the chosen Uri. If no installed activity handles the system
 * create-document action, it falls back to the app's CreateDocumentActivity, which gets the same
 * title extra.
 */
package app.documents.contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrimex.appmanager.documents.activities.CreateDocumentActivity;

/**
 * The <code>CreateDocumentContract</code> represents an action to create a new document.
 */
public final class CreateDocumentContract extends ActivityResultContract<String, Uri> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull final Context context, final String input) {
        final Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("application/json")
                .putExtra(Intent.EXTRA_TITLE, input);

        // resolveActivity returns null when nothing on the device can handle the intent.
        return (intent.resolveActivity(context.getPackageManager()) == null)
                ? new Intent(context, CreateDocumentActivity.class).putExtra(Intent.EXTRA_TITLE, input)
                : intent;
    }

    @Override
    public Uri parseResult(final int resultCode, @Nullable final Intent intent) {
        // A cancelled picker or a missing result intent yields null.
        return (intent != null && resultCode == Activity.RESULT_OK) ? intent.getData() : null;
    }
}
