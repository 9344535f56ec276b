/*
 * Keeps analytics payloads in one SQLite table so they can be read back later, filtered by a mode
 * string. saveVikatanAnalytics turns a DataResponseClass into JSON text and inserts it with its
 * mode. getVA_offlineData selects the rows for one mode and rebuilds each payload into a model
 * that also carries the row id. deleteOfflineData removes a row by that same id. Each method opens
 * the database itself and closes it before returning, so nothing stays open between calls.
 */
package com.lorravex.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lorravex.retrofitPojos.allinfo.DataResponseClass;
import com.lorravex.retrofitPojos.allinfo.VikatanAnalyticsDBModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsDataBaseHelper extends SQLiteOpenHelper {
    public static final String KEY_ID = "Id";
    public static final String OFFLINEDATA = "offlinejson";
    public static final String KEY_MODE = "mode";
    public Context mContext;
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, whose body is empty, so the existing
     * table would be kept unchanged.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "VikatanAnalytics.db";
    private static final String TABLE_VA_OFFILE_MASTER = "vaofflineMaster";
    /**
     * Id is an AUTOINCREMENT key, so SQLite does not hand out the id of a deleted row again;
     * offlinejson holds the serialized payload and mode is the column the reads filter on.
     */
    private static final String CREATE_VA_OFFLINE_TABLE = "create table " + TABLE_VA_OFFILE_MASTER + "(" +
            KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + OFFLINEDATA + " TEXT," +
            " " + KEY_MODE + " TEXT" + ");";

    public AnalyticsDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLiteOpenHelper runs this only when the database file does not exist yet.
        sqLiteDatabase.execSQL(CREATE_VA_OFFLINE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * If toJSONObject throws JSONException, the trace is printed and the row is still inserted,
     * with a null offlinejson column.
     */
    public void saveVikatanAnalytics(DataResponseClass drc, String mode) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        String OfflineData = null;
        try {
            JSONObject object = drc.toJSONObject();
            OfflineData = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ContentValues values = new ContentValues();
        Log.e(AnalyticsDataBaseHelper.class.getSimpleName(), "OfflineData" + OfflineData);
        values.put(OFFLINEDATA, OfflineData);
        values.put(KEY_MODE, mode);
        values.put(KEY_MODE, mode);
        sqLiteDatabase.insert(TABLE_VA_OFFILE_MASTER, null, values);
        sqLiteDatabase.close();
    }

    public ArrayList<VikatanAnalyticsDBModel> getVA_offlineData(String mode) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String SELECT_OFFLINE_DATA = "SELECT * from " + TABLE_VA_OFFILE_MASTER + " where " + KEY_MODE + "=?;";
        ArrayList<VikatanAnalyticsDBModel> modelArrayList = new ArrayList<>();
        // The mode is bound as a query argument rather than spliced into the SQL; String.valueOf
        // turns a null mode into the text "null", which then matches only rows whose mode is that
        // text.
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_OFFLINE_DATA, new String[]{String.valueOf(mode)});
        // moveToFirst is false for an empty result, so no model is built and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                VikatanAnalyticsDBModel model = new VikatanAnalyticsDBModel();
                String jsonData = cursor.getString(cursor.getColumnIndex(OFFLINEDATA));
                int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                DataResponseClass drc = new DataResponseClass();
                try {
                    // On JSONException the freshly constructed, unfilled DataResponseClass is what
                    // the model receives.
                    drc = drc.fromJSONObject(jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String mode1 = cursor.getString(cursor.getColumnIndex(KEY_MODE));
                model.setID(id);
                model.setVikatanAnalyticsData(drc);
                model.setMode(mode1);
                // Every model built here gets the same type value, whatever its mode.
                model.setType("2");
                modelArrayList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return modelArrayList;
    }

    public void deleteOfflineData(int id) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // The int id is concatenated into the statement; an id with no matching row deletes
        // nothing.
        sqLiteDatabase.execSQL("delete from " + TABLE_VA_OFFILE_MASTER + " where " + KEY_ID + " = " + id);
        sqLiteDatabase.close();
    }
}
