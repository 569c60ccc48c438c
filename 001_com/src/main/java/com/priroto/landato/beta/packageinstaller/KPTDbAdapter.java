/*
 * Opens the add-on database through a SQLiteOpenHelper, which creates the table on first use at
 * schema version 1. Call open() before getCount(), which reads through the handle that open()
 * stores; close() closes the helper's database.
 */
package com.priroto.landato.beta.packageinstaller;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of installed add-ons, one row an add-on. The add-on installer fills it.
 */
public class KPTDbAdapter {

	public static final String DATABASE_NAME = "kpt_addons.db";
	public static final String TABLE_ADDONS = "addons";

	private final DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE_ADDONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, version TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public KPTDbAdapter(Context context) {
		mDbHelper = new DatabaseHelper(context);
	}

	public KPTDbAdapter open() {
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/** The number of installed add-ons. */
	public int getCount() {
		// queryNumEntries gives a long, narrowed to int for callers.
		return (int) DatabaseUtils.queryNumEntries(mDb, TABLE_ADDONS);
	}

	public void close() {
		mDbHelper.close();
	}
}
