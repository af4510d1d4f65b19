package com.eldatia.wall.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tasks whose app may be uninstalled once the server has confirmed them, by id, kept in
 * preferences "wall_pending_uninstall".
 */
public class PendingUninstallStore {

	private final SharedPreferences prefs;

	public PendingUninstallStore(Context context) {
		prefs = context.getSharedPreferences("wall_pending_uninstall", Context.MODE_PRIVATE);
	}

	public void remove(String id) {
		prefs.edit().remove(id).commit();
	}
}
