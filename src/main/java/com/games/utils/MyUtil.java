package com.games.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers that move images between files and the media store.
 */
public class MyUtil {

    /**
     * Copies the image at path into the public Pictures folder and registers the copy in the media
     * store. Returns its content uri, or "" when the image can't be read or the store refuses it.
     */
    public static String saveBitmapToMedia(Activity ac, String path) {
        File src = new File(path);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The millisecond prefix keeps repeated saves of the same file from overwriting each
        // other. Two saves within one millisecond share a name.
        File dst = new File(dir, System.currentTimeMillis() + "_" + src.getName());
        try {
            // The result is ignored. If the folder can't be made, opening dst throws and "" is
            // returned.
            dir.mkdirs();
            // A missing source throws FileNotFoundException, which is an IOException, so it also
            // returns "".
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[8192];
                int n;
                // read gives -1 at the end of the file. buf is never empty, so 0 does not occur.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, src.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        // Storing the absolute path lets getPathFromMediaUri map the returned uri back to this
        // file.
        values.put(MediaStore.Images.Media.DATA, dst.getAbsolutePath());
        Uri uri = ac.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert may give null. That becomes "", never null.
        return uri == null ? "" : uri.toString();
    }

    /**
     * The file path that the media store holds for uri, or "" when it has none.
     */
    public static String getPathFromMediaUri(Activity ac, Uri uri) {
        String path = "";
        Cursor cursor = ac.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only DATA was asked for, so it is column 0. A row whose DATA is null gives null
                // here, not "".
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
