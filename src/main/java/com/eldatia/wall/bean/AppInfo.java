/*
 * Parses a flat JSON string into the package name, APK name and size, click site and monitor flag.
 */
package com.eldatia.wall.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo extends BaseResponse {
	public String packageName;
	public int apkSize;
	public String apkName;
	public String clickSite;
	public int isSureMonitor;

	public static AppInfo fromJson(String body) {
		AppInfo myAppInfo = new AppInfo();
		try {
			// A malformed body throws here and leaves every field at null or 0; missing keys give
			// "" or 0 through optString and optInt.
			JSONObject json = new JSONObject(body);
			myAppInfo.packageName = json.optString("packageName");
			myAppInfo.apkSize = json.optInt("apkSize");
			myAppInfo.clickSite = json.optString("clickSite");
			myAppInfo.isSureMonitor = json.optInt("isSureMonitor");
			myAppInfo.apkName = json.optString("apkName");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myAppInfo;
	}

}
