package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Stand-in for Android's media provider (authority "media"), which Robolectric lacks. As on a
 * device, deleting a file's row deletes the file: delete with DATA=? removes the file at that path
 * and returns how many it removed. Tests, and whoever drives the app here, register it with
 * Robolectric before the activity starts; the app's manifest does not declare it.
 */
public class MediaProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!(MediaStore.Files.FileColumns.DATA + "=?").equals(selection)) {
            return 0;
        }
        return new File(selectionArgs[0]).delete() ? 1 : 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
