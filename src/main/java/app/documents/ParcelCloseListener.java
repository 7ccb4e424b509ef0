package app.documents;

import android.os.ParcelFileDescriptor;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * The <code>ParcelCloseListener</code> class represents a close listener for a {@link
 * ParcelFileDescriptor}.
 */
public final class ParcelCloseListener implements ParcelFileDescriptor.OnCloseListener {

    /**
     * Singleton instance.
     */
    public static ParcelCloseListener instance = new ParcelCloseListener();

    /**
     * This is a stateless shared instance. A close error is ignored and never rethrown.
     */
    @Override
    public void onClose(final @Nullable IOException e) {
        /* Nothing to do once the descriptor is closed. */
    }
}
