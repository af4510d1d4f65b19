/*
 * Answers questions about the device for a context: whether a connected network is active, and the
 * Android id.
 */
package com.jy.func.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class DeviceInfo {

	private final Context context;

	private DeviceInfo(Context context) {
		this.context = context;
	}

	public static DeviceInfo getDeviceInfo(Context context) {
		// Each call creates a new instance; nothing is cached.
		return new DeviceInfo(context);
	}

	public boolean isNetworkUnavailable() {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Having no active network and having one that is not yet connected both count as
		// unavailable.
		return info == null || !info.isConnected();
	}

	/** The device's Android id. */
	public String getDeviceId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
