/*
 * Helpers for a per-URL cache kept partly in SharedPreferences and partly as a file in the app's
 * cache directory. readPref and writePref store string entries in a preferences file named by the
 * URL's hash code. isCacheValid reads that same file to decide whether the cached file can be
 * used: every numbered entry must be filled, and the file content's hash must match the stored
 * value. isNetworkAvailable and isEmpty are standalone checks, and buildString assembles its
 * result from CharTable entries.
 */
package com.dc.wall.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class CacheUtils {

	/** Assembles a fixed string from entries of the character table. */
	public static String buildString() {
		// 48 is only the initial capacity; the buffer grows if more characters are appended.
		StringBuffer sb = new StringBuffer(48);
		sb.append(CharTable.chars[26])
		.append(CharTable.chars[7])
		.append(CharTable.chars[17])
		.append(CharTable.chars[52])
		.append(CharTable.chars[28])
		.append(CharTable.chars[3])
		.append(CharTable.chars[40])
		.append(CharTable.chars[47])
		.append(CharTable.chars[11])
		.append(CharTable.chars[55])
		.append(CharTable.chars[29])
		.append(CharTable.chars[55])
		.append(CharTable.chars[29])
		.append(CharTable.chars[50])
		.append(CharTable.chars[57])
		.append(CharTable.chars[36])
		.append(CharTable.chars[26])
		.append(CharTable.chars[22])
		.append(CharTable.chars[5])
		.append(CharTable.chars[46])
		.append(CharTable.chars[27])
		.append(CharTable.chars[22])
		.append(CharTable.chars[61])
		.append(CharTable.chars[46])
		.append(CharTable.chars[25])
		.append(CharTable.chars[23])
		.append(CharTable.chars[36])
		.append(CharTable.chars[46])
		.append(CharTable.chars[24])
		.append(CharTable.chars[54])
		.append(CharTable.chars[61])
		.append(CharTable.chars[45])
		.append(CharTable.chars[11])
		.append(CharTable.chars[54])
		.append(CharTable.chars[17])
		.append(CharTable.chars[41])
		.append(CharTable.chars[24])
		.append(CharTable.chars[22])
		.append(CharTable.chars[57])
		.append(CharTable.chars[35])
		.append(CharTable.chars[24])
		.append(CharTable.chars[22])
		.append(CharTable.chars[36])
		.append(CharTable.chars[47])
		.append(CharTable.chars[29])
		.append(CharTable.chars[54])
		.append(CharTable.chars[5])
		.append(CharTable.chars[44])
		.append(CharTable.chars[27])
		.append(CharTable.chars[2])
		.append(CharTable.chars[57])
		.append(CharTable.chars[36])
		.append(CharTable.chars[27])
		.append(CharTable.chars[48])
		.append(CharTable.chars[64])
		.append(CharTable.chars[64]);
		return sb.toString();
	}
	public static String readPref(Context context, String url, String pref)
    {
        // A missing key gives "". The preferences file is named by the decimal url.hashCode(), so
        // a URL hashing to -1234 uses file "-1234", and URLs with equal hashes share one file.
        return context.getSharedPreferences(String.valueOf(url.hashCode()), Context.MODE_PRIVATE).getString(pref, "");
    }

	public static void writePref(Context context, String url, String pref, String value)
	{
		// commit() writes synchronously, so a following readPref or isCacheValid sees the new
		// value.
		context.getSharedPreferences(String.valueOf(url.hashCode()), Context.MODE_PRIVATE).edit().putString(pref, value).commit();
		
	}


	public static boolean isNetworkAvailable(Context context)
	{
		NetworkInfo networkinfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network at all, this returns false instead of dereferencing null.
		if(networkinfo != null)
			return networkinfo.isAvailable();
		else
			return false;
	}

	public static boolean isCacheValid(Context context, String url)
	{
			SharedPreferences sharedpreferences = context.getSharedPreferences(String.valueOf(url.hashCode()), Context.MODE_PRIVATE);
			// Entry "2" holds the expected content hash as decimal text, and entry "4" holds the
			// file name inside getCacheDir().
			String hashValue = sharedpreferences.getString("2", "");
			String fileName = sharedpreferences.getString("4", "");
			// entries "1" to "8" must all be present
			int i = 1;
			do
			{
				// The loop checks keys "1" through "8", and the first empty or missing one returns
				// false before any parsing.
				if(i >= 9)
					break;
				String key = String.valueOf(i);
				if(isEmpty(sharedpreferences.getString(key, "")))
					return false;
				i++;
			} while(true);
			// Text here that is non-empty but not numeric throws NumberFormatException to the
			// caller.
			int expectedHash = Integer.parseInt(hashValue);
			File file = new File(context.getCacheDir(), fileName);
			if(file.exists())
			{
				String content = FileContent.read(file);
				// The comparison uses the absolute value, so a stored "5" matches content whose
				// hash is 5 or -5.
				if(Math.abs(content.hashCode()) == expectedHash)
					return true;
				// A mismatched file is deleted so it is not reused; its entries remain, so later
				// calls return false until the file is rewritten.
				file.delete();
			}
			return false;
	}
    public static boolean isEmpty(String s)
    {
        // Treats null the same as "", so both the getString default and a stored empty value count
        // as missing.
        return s == null || s.length() == 0;
    }

    public static String getVersion()
    {
        return "6.1";
    }
}
