/*
 * Opens an SQLite database whose name and version the caller chooses. On first creation it builds
 * one table, mytable, whose word and detail columns have no declared type.
 */
package com.renreria.ylg.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDatabaseHelper extends SQLiteOpenHelper {
	// 定义建表语句
	final String CREATE_TABLE_SQL = "create table mytable(_id integer primary key autoincrement,word,detail)";

	public MyDatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A version change only logs both numbers, so mytable keeps its existing schema and rows.
		Log.d("version:", oldVersion + "oldVersion " + newVersion + "newVersion");
	}
}
