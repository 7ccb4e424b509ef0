/*
 * Exposes the app's external files directory as a single storage root to the system document
 * picker. Document IDs are paths relative to that directory with a "root:" prefix, and
 * getDocumentId and getFileForDocumentId convert between the two forms. The overrides resolve
 * incoming IDs through getFileForDocumentId, which rejects paths that leave the directory, and
 * build result rows through includeFile. onCreate must set baseDirectory before any of them run,
 * since all path work is relative to it.
 */
package com.dalrimex.appmanager.documents;

import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Point;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;

import com.dalrimex.appmanager.samsung_20201030.R;

import app.mime.MimeTypes;
import app.documents.FileModifiedComparator;
import app.documents.ParcelCloseListener;
import app.resources.ResourceUtils;
import app.util2.CommonUtils;
import app.util.TextHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.PriorityQueue;

public class DocumentsProvider extends android.provider.DocumentsProvider
{
    /**
     * Set in onCreate to the app's external files directory; every document ID is resolved
     * relative to it.
     */
    public File baseDirectory;

    public static String[] defaultRootProjection = new String[] {
            Root.COLUMN_ROOT_ID,
            Root.COLUMN_MIME_TYPES,
            Root.COLUMN_FLAGS,
            Root.COLUMN_ICON,
            Root.COLUMN_TITLE,
            Root.COLUMN_SUMMARY,
            Root.COLUMN_DOCUMENT_ID,
            Root.COLUMN_AVAILABLE_BYTES
    };

    /**
     * Used when a caller passes no projection; MatrixCursor drops values for columns outside the
     * active projection, such as the icon that includeFile adds.
     */
    public static String[] defaultDocumentProjection = new String[] {
            Document.COLUMN_DOCUMENT_ID,
            Document.COLUMN_MIME_TYPE,
            Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_LAST_MODIFIED,
            Document.COLUMN_FLAGS,
            Document.COLUMN_SIZE
    };

    public static String getMimeType(File file)
    {
        // Directories always report the directory MIME type, while files are typed by the
        // extension of their name via MimeTypes.
        if (file.isDirectory()) {
            return Document.MIME_TYPE_DIR;
        }

        return MimeTypes.getMimeType(CommonUtils.getFileExtension(file.getName()));
    }

    public static String[] resolveDocumentProjection(String[] projection)
    {
        return projection == null ? defaultDocumentProjection : projection;
    }

    /**
     * The set holds one type, so the result is "application/json\n"; every entry ends with a
     * newline.
     */
    public final String getSupportedMimeTypes()
    {
        HashSet<String> mimeTypes = new HashSet<String>();
        mimeTypes.add("application/json");

        StringBuilder builder = new StringBuilder();

        for(String mimeType: mimeTypes) {
            builder.append(mimeType).append("\n");
        }

        return builder.toString();
    }

    public final String getDocumentId(File file)
    {
        String absolutePath = file.getAbsolutePath();
        String basePath = baseDirectory.getAbsolutePath();

        String append;
        // Example: with base "/data/files" and file "/data/files/a/b.json", the base has no
        // trailing slash, so one extra character is skipped and the ID is "root:a/b.json"; the
        // base itself gives "root:".
        if (basePath.equals(absolutePath)) {
            append = "";
        } else if (basePath.endsWith("/")) {
            append = absolutePath.substring(basePath.length());
        } else {
            append = absolutePath.substring(basePath.length() + 1);
        }

        return TextHelper.concat("root:", append);
    }

    public final File getFileForDocumentId(String documentId) throws FileNotFoundException
    {
        // The bare root ID maps to the base directory. Any other ID must contain a colon after its
        // first character, and everything after that colon is taken as the relative path.
        if (documentId.equals("root")) {
            return baseDirectory;
        }

        int index = documentId.indexOf(':', 1);
        if (index < 0) {
            throw new FileNotFoundException(TextHelper.concat("Missing root for ", documentId));
        }

        // Tracing "root:a/b.json": the colon is at index 4, so "a/b.json" is resolved under the
        // base directory and then checked for containment and existence.
        File file = new File(baseDirectory, documentId.substring(index + 1));
        if (!isWithinBaseDirectory(file)) {
            throw new FileNotFoundException(TextHelper.concat("Missing file for ", documentId));
        }

        if (!file.exists()) {
            throw new FileNotFoundException("Missing file for " + documentId + " at " + file);
        }

        return file;
    }

    private boolean isWithinBaseDirectory(File file)
    {
        try
        {
            // Canonical paths resolve ".." segments and symbolic links before the comparison, so
            // "root:../x" resolves outside the base and is rejected.
            String basePath = baseDirectory.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator is appended so that a sibling such as "/data/files2" does not pass as
            // being inside "/data/files"; any IOException counts as outside.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;

            return path.equals(basePath) || path.startsWith(prefix);
        }
        catch (IOException exception) {
            return false;
        }
    }

    @Override
    public String createDocument(String documentId, String mimeType, String displayName) throws FileNotFoundException
    {
        File document = getFileForDocumentId(documentId);
        // The new entry is a direct child of the parent document's directory, and the containment
        // check also catches names such as ".." that would leave it.
        File file = new File(document.getPath(), displayName);

        if (!isWithinBaseDirectory(file)) {
            throw new FileNotFoundException("Failed to create document with name " + displayName + " and documentId " + documentId);
        }

        try
        {
            // createNewFile and mkdir return false for an existing name, so a duplicate name fails
            // instead of overwriting. Every failure is rethrown as FileNotFoundException, the only
            // checked exception this override declares.
            if (Document.MIME_TYPE_DIR.equals(mimeType) ? !file.mkdir() : !file.createNewFile()) {
                throw new IOException("Failed to create file");
            }

            // Write and read permission are set after creation, and failing either raises the same
            // FileNotFoundException as a failed create.
            if (!file.setWritable(true)) {
                throw new IOException("Failed to set file writable");
            }

            if (!file.setReadable(true)) {
                throw new IOException("Failed to set file readable");
            }
        }
        catch (IOException exception) {
            throw new FileNotFoundException("Failed to create document with name " + displayName + " and documentId " + documentId);
        }

        // The returned ID is built from the new file's path, so it matches the ID that
        // queryChildDocuments later reports for it.
        return getDocumentId(file);
    }

    @Override
    public void deleteDocument(String documentId) throws FileNotFoundException
    {
        File file = getFileForDocumentId(documentId);

        // File.delete removes only files and empty directories; a false result surfaces as a
        // FileNotFoundException.
        if (!file.delete()) {
            throw new FileNotFoundException(TextHelper.concat("Failed to delete document with id ", documentId));
        }
    }

    public final void includeFile(MatrixCursor cursor, String documentId, File file)
    {
        int flags = 0;

        // Writable directories allow creating children and writable files allow writing and
        // deleting, while images also get thumbnail support whether or not they are writable.
        if (file.isDirectory())
        {
            if (file.isDirectory() && file.canWrite()) {
                flags |= Document.FLAG_DIR_SUPPORTS_CREATE;
            }
        }
        else if (file.canWrite()) {
            flags |= (Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE);
        }

        String displayName = file.getName();
        String mimeType = getMimeType(file);

        if (mimeType.startsWith("image/")) {
             flags |= Document.FLAG_SUPPORTS_THUMBNAIL;
        }

        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(Document.COLUMN_DOCUMENT_ID, documentId);
        row.add(Document.COLUMN_DISPLAY_NAME, displayName);
        row.add(Document.COLUMN_SIZE, file.length());
        row.add(Document.COLUMN_MIME_TYPE, mimeType);
        row.add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
        row.add(Document.COLUMN_FLAGS, flags);
        row.add(Document.COLUMN_ICON, CommonUtils.getFileIconRes(file));
    }

    @Override
    public String getDocumentType(String documentId) throws FileNotFoundException
    {
        return getMimeType(getFileForDocumentId(documentId));
    }

    @Override
    public boolean onCreate()
    {
        baseDirectory = getContext().getExternalFilesDir(null);
        // Returns false, reporting a failed load, when the directory neither exists nor can be
        // created.
        return baseDirectory.exists() || baseDirectory.mkdir();
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException
    {
        File file = getFileForDocumentId(documentId);
        int m = ParcelFileDescriptor.parseMode(mode);
        // Any mode containing 'w' opens the file with a close listener run on a main-looper
        // handler, and read-only modes open it without one.
        boolean sync = mode.indexOf('w') != -1;

        if (sync)
        {
            try
            {
                Handler handler = new Handler(getContext().getMainLooper());
                return ParcelFileDescriptor.open(file, m, handler, ParcelCloseListener.instance);
            }
            catch (IOException exception) {
                throw new FileNotFoundException("Failed to open document with id " + documentId + " and mode " + mode);
            }
        }
        else {
            return ParcelFileDescriptor.open(file, m);
        }
    }

    @Override
    public AssetFileDescriptor openDocumentThumbnail(String documentId, Point sizeHint, CancellationSignal signal) throws FileNotFoundException
    {
        File file = getFileForDocumentId(documentId);

        ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

        // The thumbnail is the whole file from offset 0 with unknown length (-1), so images are
        // served as stored, whatever the sizeHint.
        return new AssetFileDescriptor(parcelFileDescriptor, 0, -1);
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) throws FileNotFoundException
    {
        MatrixCursor cursor = new MatrixCursor(resolveDocumentProjection(projection));

        File parent = getFileForDocumentId(parentDocumentId);

        // Only direct children are listed, and rows follow the order that listFiles returns.
        for (File file: parent.listFiles())
        {
            if (file == null) {
                continue;
            }

            String documentId = getDocumentId(file);

            includeFile(cursor, documentId, file);
        }

        return cursor;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException
    {
        MatrixCursor cursor = new MatrixCursor(resolveDocumentProjection(projection));

        File file = getFileForDocumentId(documentId);

        // The row keeps the ID as the caller passed it rather than rebuilding it from the file.
        includeFile(cursor, documentId, file);

        return cursor;
    }

    @Override
    public Cursor queryRecentDocuments(String documentId, String[] projection) throws FileNotFoundException
    {
        MatrixCursor cursor = new MatrixCursor(resolveDocumentProjection(projection));

        File file = getFileForDocumentId(documentId);

        // Every file below the given document is walked breadth-first and queued by
        // FileModifiedComparator; directories are expanded but never queued.
        PriorityQueue<File> priorityQueue = new PriorityQueue(20, FileModifiedComparator.instance);
        LinkedList<File> files = new LinkedList<File>();

        files.add(file);

        while (!files.isEmpty())
        {
            File nextFile = files.removeFirst();

            if (nextFile == null) {
                continue;
            }

            if (nextFile.isDirectory()) {
                Collections.addAll(files, nextFile.listFiles());
            }
            else {
                priorityQueue.add(nextFile);
            }
        }

        int i = 0;
        // At most 11 files are taken, in comparator order, from the head of the queue.
        while (i < 11 && !priorityQueue.isEmpty())
        {
            File nextFile = priorityQueue.remove();

            if (nextFile == null) {
                continue;
            }

            String nextDocumentId = getDocumentId(nextFile);
            includeFile(cursor, nextDocumentId, nextFile);

            i++;
        }

        return cursor;
    }

    /**
     * Adds the single root, the base directory.
     */
    @Override
    public Cursor queryRoots(String[] projection)
    {
        if (projection == null) {
            projection = defaultRootProjection;
        }

        MatrixCursor cursor = new MatrixCursor(projection);

        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(Root.COLUMN_ROOT_ID, "root");
        row.add(Root.COLUMN_SUMMARY, ResourceUtils.getString(getContext(), R.string.backup_files));
        // These flags advertise creation, recents and search, which createDocument,
        // queryRecentDocuments and querySearchDocuments serve.
        row.add(Root.COLUMN_FLAGS, Root.FLAG_SUPPORTS_CREATE | Root.FLAG_SUPPORTS_RECENTS | Root.FLAG_SUPPORTS_SEARCH);
        row.add(Root.COLUMN_TITLE, getContext().getString(R.string.app_name_short));
        // getDocumentId(baseDirectory) is "root:", which getFileForDocumentId maps back to the
        // base directory through an empty relative path.
        row.add(Root.COLUMN_DOCUMENT_ID, getDocumentId(baseDirectory));
        row.add(Root.COLUMN_MIME_TYPES, getSupportedMimeTypes());
        row.add(Root.COLUMN_AVAILABLE_BYTES, baseDirectory.getFreeSpace());
        row.add(Root.COLUMN_ICON, R.mipmap.icon);

        return cursor;
    }

    @Override
    public Cursor querySearchDocuments(String rootId, String query, String[] projection) throws FileNotFoundException
    {
        MatrixCursor cursor = new MatrixCursor(resolveDocumentProjection(projection));

        File root = getFileForDocumentId(rootId);

        LinkedList<File> pending = new LinkedList<>();
        pending.add(root);

        // Breadth-first walk from the root that stops once 20 matching rows are in the cursor, so
        // deeper matches may be left out.
        while (!pending.isEmpty() && cursor.getCount() < 20)
        {
            File file = pending.removeFirst();

            if (file == null) {
                continue;
            }

            if (file.isDirectory()) {
                Collections.addAll(pending, file.listFiles());
            }
            else if (file.getName().toLowerCase().contains(query.toLowerCase()))
            {
                // Matching is a case-insensitive substring test on the file name only; directories
                // are never matched, only descended into.
                String nextDocumentId = getDocumentId(file);
                includeFile(cursor, nextDocumentId, file);
            }
        }

        return cursor;
    }
}
