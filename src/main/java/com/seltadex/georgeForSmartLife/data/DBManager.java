/*
 * Wraps one SQLite table of saved entries behind open, insert, fetch, update, delete and close.
 * open() asks the nested DatabaseHelper for a writable database and keeps it in a field that every
 * other method uses. The helper creates the table on first use, so there is no usable database
 * before open() or after close(). Rows are keyed by an autoincrementing _id, which update and
 * delete match on.
 */
package com.seltadex.georgeForSmartLife.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved entries: one row each, with its id, name, scanned link and drawable id of its image.
 * open() must be called before any other method.
 */
public class DBManager {
    private static final String TABLE = "scanned_qrs";
    private static final String ID = "_id";
    private static final String NAME = "name";
    private static final String LINK = "link";
    private static final String IMAGE = "image";

    /**
     * Kept only so open() can build the helper.
     */
    private Context context;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
    }

    public DBManager open() {
        database = new DatabaseHelper(context).getWritableDatabase();
        return this;
    }

    public void close() {
        database.close();
    }

    public void insert(String name, String link, int image) {
        // The name column is NOT NULL, so inserting a null name adds no row; SQLiteDatabase.insert
        // returns -1 in that case.
        database.insert(TABLE, null, values(name, link, image));
    }

    /**
     * Every entry in the order it was saved, with the columns id, name, link and image.
     */
    public Cursor fetch() {
        // Sorted by _id ascending. AUTOINCREMENT never reuses an id, so this is save order: saving
        // Hall and then Door gives Hall first.
        return database.query(TABLE, new String[]{ID, NAME, LINK, IMAGE}, null, null, null, null, ID);
    }

    public void update(int id, String name, String link, int image) {
        // The id is bound to the "?" as text. An id that matches no row changes nothing.
        database.update(TABLE, values(name, link, image), ID + " = ?", new String[]{String.valueOf(id)});
    }

    public void delete(int id) {
        database.delete(TABLE, ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Shared by insert and update and never holds _id, so an update keeps the row's id and
     * rewrites all three other columns.
     */
    private static ContentValues values(String name, String link, int image) {
        ContentValues values = new ContentValues();
        values.put(NAME, name);
        values.put(LINK, link);
        values.put(IMAGE, image);
        return values;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // SQLiteOpenHelper calls onCreate only when the database file does not exist yet, and
            // onUpgrade only when the version number here is raised above 1.
            super(context, "scanned_qrs.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The link column may be null, while name and image may not.
            db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + NAME + " TEXT NOT NULL, " + LINK + " TEXT, " + IMAGE + " INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Version 1 is the only schema so far.
        }
    }
}
