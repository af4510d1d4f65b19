package com.eldatia.wall.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The accounts whose tasks TaskMonitor watches, by id, kept in preferences "wall_monitor".
 */
public class MonitorStore {

	private final SharedPreferences prefs;

	public MonitorStore(Context context) {
		prefs = context.getSharedPreferences("wall_monitor", Context.MODE_PRIVATE);
	}

	public boolean exists(String id) {
		return prefs.contains(id);
	}

	public void delete(String id) {
		prefs.edit().remove(id).commit();
	}
}
