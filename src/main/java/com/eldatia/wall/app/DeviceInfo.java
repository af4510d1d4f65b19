/*
 * Wraps the telephony, Wi-Fi, connectivity, resources and package services of one Context to
 * answer device and network queries. Every method looks its service up again on each call; nothing
 * but the Context is kept.
 */
package com.eldatia.wall.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public class DeviceInfo {
	/**
	 * Created lazily on the first getInstance call and never replaced, so the Context passed first
	 * is the one all later calls use.
	 */
	private static DeviceInfo instance;

	public static DeviceInfo getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	private Context context;

	private DeviceInfo(Context context) {
		this.context = context;
	}

	public String getDeviceId() {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return null; // 没有读取手机状态的权限
		}
	}

	public String getCountryIso() {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
	}

	public int getPhoneType() {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so a device reporting no device ID is labelled
	 * "pad" and any other "phone".
	 */
	public String getDeviceType() {
		return TextUtils
				.isEmpty(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()) ? "pad"
				: "phone";
	}

	public String getMacAddress() {
		return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
	}

	public String getSimOperatorName() {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns "" instead of the operator name unless the SIM state is READY.
		return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY ? telephonyManager
				.getSimOperatorName() : "";
	}

	public String getSubscriberId() {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (SecurityException e) {
			return null; // 没有读取手机状态的权限
		}
	}

	// 0 = none or unknown, 1 = wifi, 2 = mobile, 3 = mobile over "cmnet"
	public int getNetworkType() {
		ConnectivityManager cm = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo info = cm.getActiveNetworkInfo();

		// Example: a mobile network whose extra info is "CMNET" lowercases to "cmnet" and gives 3;
		// a mobile network with empty or other extra info stays 2; any type other than mobile or
		// Wi-Fi keeps 0.
		int netType = 0;
		if (info != null) {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				String extra = info.getExtraInfo();
				netType = 2;
				if (!TextUtils.isEmpty(extra)) {
					if (extra.toLowerCase().equals("cmnet")) {
						netType = 3;
					} else {
						netType = 2;
					}
				}
			} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				netType = 1;
			}
		}
		return netType;
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as connected; no active network gives false.
		return info != null && info.isConnectedOrConnecting();
	}

	public DisplayMetrics getDisplayMetrics() {
		return context.getResources().getDisplayMetrics();
	}

	public int getVersionCode() {
		// Starts at 1, which is returned if the package lookup fails.
		int version = 1;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
}
