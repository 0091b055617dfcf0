/*
 * Serves files of the app's files folder through content Uris. getUri and fileOf both go through
 * pathInFolder, which compares canonical paths. So a Uri path is always the file's path relative
 * to the folder, and a requested Uri maps back to a file only if it resolves inside that folder.
 * openFile hands out a read-only descriptor and query reports the name and size. insert, update
 * and delete change nothing.
 */
package app.device.info;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lends a file of the app's files folder, read only, to the app that opens it: from API 24 a file
 * Uri may not leave the app, so DeviceUtils.openFile sends content://&lt;package&gt;.files/&lt;path
 * in the folder&gt; with read permission granted. A path that leads out of the folder is refused.
 */
public class FileShareProvider extends ContentProvider {

    /** The content Uri of a file of the files folder, or null for a file outside it. */
    public static Uri getUri(Context context, File file) {
        String path = pathInFolder(context, file);
        return path == null ? null : new Uri.Builder().scheme("content")
                .authority(context.getPackageName() + ".files").path(path).build();
    }

    /** The file's path below the files folder, or null when it lies outside. */
    private static String pathInFolder(Context context, File file) {
        try {
            // The trailing separator keeps a sibling such as "files2" from passing as inside
            // "files". It also makes the folder itself give null, because its canonical path lacks
            // the separator.
            String folder = context.getFilesDir().getCanonicalPath() + File.separator;
            // The canonical form resolves "..", "." and symbolic links, so a path is judged by
            // where it really points rather than how it is written.
            String path = file.getCanonicalPath();
            // Example: with folder "/d/files/" and file "/d/files/a/b.apk", the result is
            // "a/b.apk", which getUri uses as the Uri path.
            return path.startsWith(folder) ? path.substring(folder.length()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private File fileOf(Uri uri) throws FileNotFoundException {
        // The Uri path starts with "/", but File(parent, child) still resolves it under parent, so
        // "/a/b.apk" becomes the files folder plus "a/b.apk".
        File file = new File(getContext().getFilesDir(), uri.getPath());
        // Checked again on every access, since an incoming Uri path is not necessarily one that
        // getUri produced.
        if (pathInFolder(getContext(), file) == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        // No setup is kept; every call reads the files folder from getContext() when it runs.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // The type comes from the extension alone; this method does not check the folder, and an
        // unknown extension gives null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                DeviceUtils.getExtension(new File(uri.getPath())));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored; every descriptor is opened read-only.
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        try {
            File file = fileOf(uri);
            cursor.addRow(new Object[]{file.getName(), file.length()});
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writing is not supported: insert returns no Uri, and delete and update report zero rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
