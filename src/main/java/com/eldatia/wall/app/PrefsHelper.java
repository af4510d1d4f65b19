/*
 * Singleton over the app's default SharedPreferences that stores user and phone flags, version
 * numbers, counters, reward points and a publish ID under short fixed keys. Each setter writes one
 * value and commits synchronously, so the value is on disk when the call returns. Each getter
 * returns a fixed default when its key was never written.
 */
package com.eldatia.wall.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
	private final String prefsName = "COM.ELDATIA.WALL";
	private final String userIdKey = "uu_f";
	private final String phoneFlagKey = "p_f";
	private final String userFlagKey = "u_f";
	private final String appVersionKey = "a_v";
	private final String userVersionKey = "a_uv";
	private final String userCountKey = "a_u";
	private final String splashCountKey = "a_sp";
	private final String requestStatusKey = "a_rs";
	private final String sessionCountKey = "a_s";
	private final String tipCountKey = "a_tp";
	private final String clickCountKey = "a_cp";
	private final String rewardPointsKey = "a_rp";
	private final String publishIdKey = "a_pu";

	private static PrefsHelper instance;

	/**
	 * The first Context given builds the instance; later calls return it and ignore their
	 * argument.
	 */
	public static PrefsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PrefsHelper(context);
		}
		return instance;
	}

	private PrefsHelper(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Static, yet assigned only by the constructor, so it stays null until getInstance has been
	 * called once.
	 */
	private static SharedPreferences preferences = null;

	/**
	 * Returns the same preferences object so a caller can read the value back right away.
	 */
	public SharedPreferences saveUserId(String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(userIdKey, value);
		// commit blocks until written, and its boolean result is discarded here.
		editor.commit();
		return preferences;
	}
	public String getUserId() {
		// null when no user ID has been saved.
		return preferences.getString(userIdKey, null);
	}

	public void setAppVersion(int defValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(appVersionKey, defValue);
		editor.commit();
	}
	public String getPhoneFlag() {
		return preferences.getString(phoneFlagKey, null);
	}

	public void setUserVersion(int defValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(userVersionKey, defValue);
		editor.commit();
	}

	public void setPhoneFlag(String defValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(phoneFlagKey, defValue);
		editor.commit();
	}
	public String getUserFlag() {
		return preferences.getString(userFlagKey, null);
	}
	public void setUserCount(int defValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(userCountKey, defValue);
		editor.commit();
	}
	public void setUserFlag(String defValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(userFlagKey, defValue);
		editor.commit();
	}
	public int getAppVersion() {
		// -99 is returned when no app version has been stored.
		return preferences.getInt(appVersionKey, -99);
	}
	public void setRequestStatus(int defValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(requestStatusKey, defValue);
		editor.commit();
	}
	public void setPublishId(String defValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(publishIdKey, defValue);
		editor.commit();
	}
	public int getSplashCount() {
		// Also -99 when nothing has been stored.
		return preferences.getInt(splashCountKey, -99);
	}
	public void setTipCount(int defValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(tipCountKey, defValue);
		editor.commit();
	}
	public int getRewardPoints() {
		// Defaults to 0 rather than a marker value, so an unset balance reads as zero points.
		return preferences.getInt(rewardPointsKey, 0);
	}
	public void setClickCount(int defValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(clickCountKey, defValue);
		editor.commit();
	}
	public String getPublishId() {
		return preferences.getString(publishIdKey, null);
	}
	public void setRewardPoints(int defValue) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(rewardPointsKey, defValue);
		editor.commit();
	}

}
