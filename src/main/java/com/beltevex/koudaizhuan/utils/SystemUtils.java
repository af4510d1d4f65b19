/*
 * Static helpers that read device and package details from Android system services, hash text with
 * MD5, copy text to the clipboard, open network settings and read a small text file. The only
 * state they hold is the FILE_PATH constant.
 */
package com.beltevex.koudaizhuan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SystemUtils {

	/** the saved user agent suffix, ";{device_id:...};{ver:...};{client-kdz-android}" */
	public static final String FILE_PATH = Environment.getExternalStorageDirectory().getPath()
			.concat(File.separator).concat("koudaizhuan").concat(File.separator).concat("user_agent");

	/** The file's text, or null when there is none. */
	public static String read(Context context, String path) {
		// A missing file gives null, and so does any read error.
		File file = new File(path);
		if (!file.exists())
			return null;
		try {
			FileInputStream in = new FileInputStream(file);
			// Reads the whole file in a single read into a buffer sized by the file's length, so
			// it suits small files only.
			byte[] data = new byte[(int) file.length()];
			int n = in.read(data);
			in.close();
			// If the read returns -1, as for an empty file, the result is an empty string rather
			// than a failure; surrounding whitespace is trimmed.
			return new String(data, 0, Math.max(n, 0), "utf-8").trim();
		} catch (IOException e) {
			return null;
		}
	}

	/** The device id (IMEI), else the Android id. */
	public static String getMIEI(Context context) {
		String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		// Falls back to ANDROID_ID when the telephony id is null or empty, and the final check
		// turns a null into "", so callers never get null.
		if (id == null || id.length() == 0)
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package gives "" instead of an exception.
			return "";
		}
	}

	/** The SSID of the wifi network. */
	public static String getConnectionInfo(Context context) {
		return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo().getSSID();
	}

	public static String getMobileTel(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
	}

	public static String getLocalMacAddress(Context context) {
		return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo().getMacAddress();
	}

	public static String md5(String text) {
		try {
			// Hashes the UTF-8 bytes, and each digest byte becomes two lowercase hex digits: a
			// byte of -1 gives "ff", and the result is always 32 characters.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Both checked exceptions are rethrown unchecked, because every Java platform must
			// support MD5 and UTF-8.
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Opens the system's network settings. */
	public static void setNetworkMethod(Context context) {
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}

	public static boolean checkPackageInstalled(Context context, String packageName) {
		try {
			// A package counts as installed exactly when the package manager finds package info
			// for the name.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void copyTextToClip(Context context, String text) {
		ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setPrimaryClip(ClipData.newPlainText("text", text));
	}
}
