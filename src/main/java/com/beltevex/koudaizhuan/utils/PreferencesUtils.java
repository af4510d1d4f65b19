/*
 * Reads and writes int values in the app's private "koudaizhuan" preferences file.
 */
package com.beltevex.koudaizhuan.utils;

import android.content.Context;

public class PreferencesUtils {

	public static final String PREFERENCE_NAME = "koudaizhuan";

	public static int getInt(Context context, String key, int defaultValue) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}

	public static boolean putInt(Context context, String key, int value) {
		// commit writes synchronously and returns whether the write succeeded.
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}
}
