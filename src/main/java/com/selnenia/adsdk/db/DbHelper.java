/*
 * Keeps one SQLite helper per process for the download database and creates its two tables on
 * first open. query reads through the readable database with no grouping or having clause.
 */
package com.selnenia.adsdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The download tables: "downloading" holds the files being fetched (status, total and downloaded
 * bytes at columns 3, 4 and 5), "downloaded" the finished ones; both are keyed by
 * file_package_name.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * Created once by getInstance and then reused, so every caller shares the same helper and its
     * open database.
     */
    private static DbHelper instance;

    private DbHelper(Context context) {
        // Database version 1. Raising this number runs onUpgrade, which makes no schema change.
        super(context, "com_selnenia_adsdk.db", null, 1);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so a short-lived
            // Activity passed in is not held by the static instance.
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloading (_id INTEGER PRIMARY KEY, file_package_name TEXT,"
                + " file_path TEXT, status INTEGER, total INTEGER, downloaded INTEGER)");
        db.execSQL("CREATE TABLE downloaded (_id INTEGER PRIMARY KEY, file_package_name TEXT,"
                + " file_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String orderBy) {
        // Passes null for groupBy and having. The caller owns the returned Cursor and must close
        // it.
        return getReadableDatabase().query(table, columns, selection, selectionArgs, null, null,
                orderBy);
    }
}
