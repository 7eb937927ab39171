/*
 * Opens magiccase.db at version 1; onCreate makes the language table on first open and onUpgrade
 * does nothing, so raising DB_VERSION leaves the old table as it is. query returns every row
 * ordered by _id and the caller must close the cursor; insert always adds a row, so rows
 * accumulate rather than replace.
 */
package com.ixderex.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: one table holding the chosen language (column lgState).
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "magiccase.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "language";

	public MyDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, lgState TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 查询所有行（按插入顺序）
	public Cursor query() {
		return getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
	}

	public void insert(ContentValues values) {
		getWritableDatabase().insert(TABLE, null, values);
	}
}
