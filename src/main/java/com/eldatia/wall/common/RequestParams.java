/*
 * Holds the fields sent with each wall request and fills them once in create from the given ids,
 * Build, system settings, DeviceInfo and the package manager. token and uid repeat imsi and
 * deviceId, and channel and packageName both hold the package name. The timestamp is taken at
 * creation, so a params object reused later still carries its creation time.
 */
package com.eldatia.wall.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.eldatia.wall.app.DeviceInfo;
import com.eldatia.wall.util.DeviceIdUtil;

/**
 * The common fields of every request: the client id, the two flags it is created with (the
 * phone's imsi and device id as stored or given), the device and the package.
 */
public class RequestParams {

	public String clientId;
	public String channel;
	public String token;
	public String uid;
	public String appVersion;
	public String deviceModel;
	public String androidId;
	public String timestamp;
	public String signature;
	public String imsi;
	public String deviceId;
	public String macAddress;
	public String simOperatorName;
	public String subscriberId;
	public String networkType;
	public String countryIso;
	public String phoneType;
	public String versionCode;
	public String sdkVersion;
	public String packageName;

	public static RequestParams create(Context context, String imsi, String deviceId) {
		DeviceInfo device = DeviceInfo.getInstance(context);
		RequestParams params = new RequestParams();
		params.clientId = DeviceIdUtil.getUniqueId(context);
		params.channel = context.getPackageName();
		params.imsi = imsi;
		params.deviceId = deviceId;
		// These copies make token equal imsi and uid equal deviceId, nulls included.
		params.token = imsi;
		params.uid = deviceId;
		params.deviceModel = Build.MODEL;
		params.sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
		params.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Milliseconds since the epoch, as a decimal string.
		params.timestamp = String.valueOf(System.currentTimeMillis());
		params.macAddress = device.getMacAddress();
		params.simOperatorName = device.getSimOperatorName();
		params.subscriberId = device.getSubscriberId();
		params.networkType = String.valueOf(device.getNetworkType());
		params.countryIso = device.getCountryIso();
		params.phoneType = String.valueOf(device.getPhoneType());
		params.versionCode = String.valueOf(device.getVersionCode());
		params.packageName = context.getPackageName();
		try {
			// GET_SIGNATURES is needed for info.signatures to be filled.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			params.appVersion = info.versionName;
			// With no signatures, signature stays null; otherwise it is the hex of the first
			// signature's hashCode, so a hash of 255 gives "ff".
			if (info.signatures != null && info.signatures.length > 0)
				params.signature = Integer.toHexString(info.signatures[0].hashCode());
		} catch (PackageManager.NameNotFoundException e) {
			// Without package info, signature also stays null.
			params.appVersion = "";
		}
		return params;
	}
}
