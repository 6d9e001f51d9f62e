/*
 * Keeps the config in a one-table SQLite database and reads it back decrypted. insertData adds a
 * row, updateData rewrites a row by id, and getData reads only the lowest-id row through
 * UpdateActivity.decryptConfig. Because of that, a config inserted as a further row is never read
 * while row 1 exists.
 */
package net.alrolin.openvpn.myDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.alrolin.openvpn.UpdateActivity;

/* Stores the config as it came, in the config format; row 1 holds it from the first start on. */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "config.db";
    private static final String TABLE = "config";

    public DataBaseHelper(Context context) {
        // Version 1 with an empty onUpgrade: raising the number would leave the existing table
        // untouched.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertData(String data) {
        ContentValues values = new ContentValues();
        values.put("data", data);
        // insert returns -1 on failure, and that result is dropped here.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void updateData(String id, String data) {
        ContentValues values = new ContentValues();
        values.put("data", data);
        // An id with no row changes nothing and raises no error, since the count that update
        // returns is dropped.
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{id});
    }

    /* The stored config as plain JSON text, "" when there is none. */
    public String getData() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT data FROM " + TABLE + " ORDER BY id LIMIT 1", null);
        try {
            // moveToFirst is false on an empty table, which gives "" without calling
            // decryptConfig.
            return cursor.moveToFirst() ? UpdateActivity.decryptConfig(cursor.getString(0)) : "";
        } finally {
            cursor.close();
        }
    }
}
