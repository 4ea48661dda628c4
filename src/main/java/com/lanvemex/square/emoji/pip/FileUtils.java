/*
 * Turns the Uri a camera or gallery result carries into a File, and asks the media scanner to look
 * at the camera folder. refreshGallery casts the application context, so it only works when the
 * application class is PhotoEditorApplication.
 */
package com.lanvemex.square.emoji.pip;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanvemex.square.emoji.app.PhotoEditorApplication;

import java.io.File;

/** Files behind the Uris that the camera and the gallery hand back. */
public class FileUtils {

    /** Asks the media scanner to look at the folder of the camera photos. */
    public static void refreshGallery(Context context) {
        PhotoEditorApplication app = (PhotoEditorApplication) context.getApplicationContext();
        // The folder path comes from getFilePath; with null MIME types and a null callback the
        // call returns without waiting for the scan.
        MediaScannerConnection.scanFile(context, new String[]{app.getFilePath()}, null, null);
    }

    /** The File behind a file:// Uri, or behind a MediaStore content:// Uri through its _data column. */
    public static File getFile(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        try {
            cursor.moveToFirst();
            // The projection has one column, so index 0 is the _data path, and only the first row
            // is read.
            return new File(cursor.getString(0));
        } finally {
            // The finally closes the cursor even when reading the row throws.
            cursor.close();
        }
    }
}
