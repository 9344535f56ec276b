/*
 * Looks up a file path for a content Uri by reading the MediaStore DATA column, by three routes.
 * The first takes a document id and matches it against the external images table, the second runs
 * a CursorLoader query on the Uri, and the third queries the Uri directly through the
 * ContentResolver. Each reads only the first row and closes its cursor. The first returns an empty
 * string when no row is found, and the other two return null.
 */
package com.lorravex.Utills;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class RealPathUtil {
    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API19(Context context, Uri uri){
        String filePath = "";

        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String id = wholeID.substring(wholeID.indexOf(':') + 1);

        String[] column = { MediaStore.Images.Media.DATA };

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{ id }, null);

        // getColumnIndex returns -1 if DATA is missing from the result, unlike the OrThrow form
        // used by the other two methods.
        int columnIndex = cursor.getColumnIndex(column[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }

        cursor.close();
        return filePath;
    }

    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        String result = null;

        CursorLoader cursorLoader = new CursorLoader(
                context,
                contentUri, proj, null, null, null);
        // loadInBackground runs the query on the calling thread, so this method blocks until the
        // query finishes.
        Cursor cursor = cursorLoader.loadInBackground();

        if(cursor != null){
            // Throws IllegalArgumentException if the cursor lacks the DATA column.
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            }
            cursor.close();
        }
        return result;
    }


    public static  String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri){
        String[] proj = { MediaStore.Images.Media.DATA };
        // Queries the given Uri itself with a projection of DATA only, with no selection or sort
        // order.
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index
                = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        String path = null;
        if (cursor.moveToFirst()) {
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }
}
