/*
 * Thin static accessors over one private SharedPreferences file. Each call fetches the preferences
 * again from the given context, and writes use commit, so a value is stored synchronously before
 * the method returns.
 */
package com.jy.func.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings and saved values, in preferences "jy_func".
 */
public class ParamReader {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("jy_func", Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return getString(context, key, "");
	}

	public static String getString(Context context, String key, String defaultValue) {
		return prefs(context).getString(key, defaultValue);
	}

	public static int getInt(Context context, String key) {
		// An absent key reads as 0, so a stored zero and a missing key look the same to callers.
		return prefs(context).getInt(key, 0);
	}

	public static void saveInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void saveLong(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}
}
