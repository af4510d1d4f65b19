/*
 * SQLite access for the atn table, rows keyed by the n column. All methods synchronize on the
 * shared DatabaseHelper.lock, so reads and writes from different instances are serialized.
 * queryAll returns every row as AtnRecord objects, delete removes rows by name, and save updates
 * or inserts inside one transaction, using exists to choose which. Public methods close the
 * database when they finish, and exceptions are printed instead of thrown.
 */
package com.eldatia.wall.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eldatia.wall.bean.AtnRecord;

import java.util.ArrayList;
import java.util.List;

public class AtnDao {
	
	private DatabaseHelper dbHelper;

    public AtnDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Synchronizes on the same lock as its callers; Java monitors are reentrant, so nested use
     * inside the other methods does not block.
     */
    public SQLiteDatabase getDatabase(boolean isWrite) {
        synchronized (DatabaseHelper.lock) {
            return isWrite ? dbHelper.getWritableDatabase() : dbHelper.getReadableDatabase();
        }
    }
    
    /**
     * On error the rows read so far are returned and the rest are lost; the list is empty, never
     * null.
     */
    public List<AtnRecord> queryAll() {
    	synchronized (DatabaseHelper.lock) {
    		SQLiteDatabase db = null;
            Cursor cursor = null;
            List<AtnRecord> ret = new ArrayList<AtnRecord>();
            try {
                db = getDatabase(false);
                cursor = db.rawQuery("select * from atn", null);
                while (cursor.moveToNext()) {
                	AtnRecord record = new AtnRecord();
                	// Columns are looked up by name, so column order in the table does not matter.
                	record.name = cursor.getString(cursor.getColumnIndex("n"));
                	record.atn = cursor.getString(cursor.getColumnIndex("atn"));
                	record.pu = cursor.getString(cursor.getColumnIndex("pu"));
                	// atno and arp are read as ints, although save writes them as strings.
                	record.atno = cursor.getInt(cursor.getColumnIndex("atno"));
                	record.arp = cursor.getInt(cursor.getColumnIndex("arp"));
                	ret.add(record);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return ret;
    	}
    }
    
    public void delete(String name) {
    	synchronized (DatabaseHelper.lock) {
    		SQLiteDatabase db = getDatabase(true);
            try {
                // Every row whose n equals the name is deleted; zero matches is not an error.
                db.execSQL("delete from atn where n=?", new String[] { name });
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
                // The database is closed on both paths.
                db.close();
            }
    	}
    }
    
    /**
     * Leaves the database open: save calls it mid-transaction, where the helper hands back the
     * same open database, and closing it there would end save's work.
     */
    private boolean exists(String name) {
        synchronized (DatabaseHelper.lock) {
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = getDatabase(false);
                cursor = db.rawQuery("select * from atn where n=?", new String[] { name });
                // Only the first matching row is checked; any match returns true.
                if (cursor.moveToFirst()) {
                    String storedName = cursor.getString(cursor.getColumnIndex("n"));
                    return storedName.equals(name) ? true : false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return false;
        }
    }
    
    /**
     * Updates the row keyed by n or inserts a new one, in one transaction. Column mapping: taskName
     * to atn, taskNo to atno, taskPoint to arp, pointUnit to pu. Exceptions are logged, not thrown.
     */
    public synchronized void save(String name, String taskName, String taskNo, String taskPoint, String pointUnit) {
    	synchronized (DatabaseHelper.lock) {
	    	SQLiteDatabase db = getDatabase(true);
	        // The transaction keeps the exists check and the write together as one unit.
	        db.beginTransaction();
	        try {
	            if (exists(name)) {
	                ContentValues values = new ContentValues();
		    		values.put("n", name);
		    		values.put("atn", taskName);
		    		values.put("atno", taskNo);
		    		values.put("arp", taskPoint);
		    		values.put("pu", pointUnit);
	                db.update("atn", values, "n=?", new String[] { name });
	            }else {
	            	ContentValues values = new ContentValues();
		    		values.put("n", name);
		    		values.put("atn", taskName);
		    		values.put("atno", taskNo);
		    		values.put("arp", taskPoint);
		    		values.put("pu", pointUnit);
	            	db.insert("atn", null, values);
	            }
	            // Reached only when no exception occurred; otherwise endTransaction rolls back the
	            // write.
	            db.setTransactionSuccessful();
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            db.endTransaction();
	            // Closing here ends the connection exists also used.
	            db.close();
	        }
    	}
    }

}
