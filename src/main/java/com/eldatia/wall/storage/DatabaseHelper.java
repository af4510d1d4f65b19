package com.eldatia.wall.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database: atn (finished tasks' notices) and tr (task records). Its users take lock.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public static final Object lock = new Object();

	public DatabaseHelper(Context context) {
		super(context, "eldatia_wall.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table atn (n text primary key, atn text, atno integer, arp integer, pu text)");
		db.execSQL("create table tr (id text, k text, v integer, primary key (id, k))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
