package com.eldatia.wall.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The state of each task, kept as counts by name: started, stopped, reported, result and any
 * other.
 */
public class TaskRecordDb {

	private final DatabaseHelper dbHelper;

	public TaskRecordDb(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	public void setStarted(String id, int value) {
		set(id, "started", value);
	}

	public void setStopped(String id, int value) {
		set(id, "stopped", value);
	}

	public void setReported(String id, int value) {
		set(id, "reported", value);
	}

	public void setResult(String id, int value) {
		set(id, "result", value);
	}

	/** The count named name of the task, 0 when it has none. */
	public int count(String id, String name) {
		synchronized (DatabaseHelper.lock) {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select v from tr where id=? and k=?", new String[] { id, name });
			try {
				return cursor.moveToFirst() ? cursor.getInt(0) : 0;
			} finally {
				cursor.close();
				db.close();
			}
		}
	}

	/** Drops every count of the task. */
	public void clear(String id) {
		synchronized (DatabaseHelper.lock) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.delete("tr", "id=?", new String[] { id });
			db.close();
		}
	}

	private void set(String id, String name, int value) {
		synchronized (DatabaseHelper.lock) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("k", name);
			values.put("v", value);
			db.insertWithOnConflict("tr", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			db.close();
		}
	}
}
