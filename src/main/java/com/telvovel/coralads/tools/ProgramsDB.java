/*
 * Stores the program list in a local SQLite table whose _id records insertion order.
 * replacePrograms swaps the whole table in one transaction. readPrograms returns the rows ordered
 * by _id, so a read gives back the list in the order it was last written. Both methods close the
 * helper when done.
 */
package com.telvovel.coralads.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvovel.coralads.types.Program;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The local store of the program list, kept in the order it came from the web.
 */
public class ProgramsDB extends SQLiteOpenHelper {

	public ProgramsDB(Context context) {
		super(context, "coralads_programs.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE programs (_id INTEGER PRIMARY KEY, name TEXT, description TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Puts the given programs in place of the stored ones. */
	public void replacePrograms(List programs) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// The delete and the inserts share one transaction, so a failure midway leaves the old
			// rows in place. endTransaction rolls back unless setTransactionSuccessful has run.
			db.delete("programs", null, null);
			for (Iterator iterator = programs.iterator(); iterator.hasNext();) {
				Program program = (Program) iterator.next();
				ContentValues values = new ContentValues();
				values.put("name", program.getName());
				values.put("description", program.getDescription());
				db.insert("programs", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// Closing after each call means every later replace or read reopens the database.
			close();
		}
	}

	public List readPrograms() {
		List programs = new LinkedList();
		Cursor cursor = getReadableDatabase().query("programs", new String[] { "name", "description" },
				null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			// Column indexes follow the projection: 0 is name and 1 is description.
			programs.add(new Program(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		close();
		return programs;
	}
}
