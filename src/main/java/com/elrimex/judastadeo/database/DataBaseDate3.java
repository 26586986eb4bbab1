/*
 * Stores the novena dates as text rows in a SQLite table, one row per day. chekDb reports an empty
 * table, writeToDB appends a row, and rewriteDb changes an existing row by id.
 */
package com.elrimex.judastadeo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The novena's nine dates, one row a day, ids from 1.
 */
public class DataBaseDate3 extends SQLiteOpenHelper {
    private static final String TABLE = "dates";

    public DataBaseDate3(Context context) {
        // Version 1 with an empty onUpgrade: a schema change needs a version bump and upgrade
        // code, or existing installs keep the old table.
        super(context, "novena3.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id the rowid. Rows inserted into an empty table without an id
        // therefore get 1, 2, 3 and so on, in order.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** True while no date is stored. */
    public boolean chekDb() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE) == 0;
    }

    public void writeToDB(String date) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * The array is the selection arguments for the single placeholder, so it must hold exactly one
     * value; for example, {"3"} updates day 3. An id with no row changes nothing.
     */
    public void rewriteDb(String[] id, String date) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        getWritableDatabase().update(TABLE, values, "id = ?", id);
    }

    public String getDateById(int id) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"date"}, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            // Null when no row has this id; the try block closes the cursor.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
