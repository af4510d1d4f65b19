/*
 * Keeps one device identifier stable across runs by storing it in two places: preferences through
 * PrefsHelper and a file named ud in the cache directory. getUniqueId reads both. The preferences
 * value wins and is rewritten to the file, and a file value alone restores preferences. Only when
 * both are empty is a new id built from telephony values and the Android ID, then saved to both.
 */
package com.eldatia.wall.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import com.eldatia.wall.app.PrefsHelper;

public class DeviceIdUtil {

    public static String getUniqueId(Context context) {
        String uuid;
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        String prefsId = prefsHelper.getUserId();
        String fileId = readIdFromFile(context);
        if (TextUtils.isEmpty(prefsId)) {
            if (TextUtils.isEmpty(fileId)) {
                uuid = generateUuid(context);
                saveIdToPrefs(context, uuid);
                saveIdToFile(uuid, context);
            } else {
                uuid = fileId;
                saveIdToPrefs(context, uuid);
            }

        } else {
            uuid = prefsId;
            // Rewritten on every call, so a deleted cache file is recreated from preferences.
            saveIdToFile(uuid, context);
        }
        return uuid;
    }

    private static void saveIdToPrefs(Context context, String uuid) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);
        prefsHelper.saveUserId(uuid);
    }

    private static void saveIdToFile(String uuid, Context context) {
        FileUtil.writeTextFile(FileUtil.getCacheDir(), "ud", uuid);
    }

    /**
     * 由设备号、SIM卡序列号和 Android ID 组合生成 UUID
     *
     * @param context
     * @return
     */
    private static String generateUuid(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice = "null", tmSerial = "null";
        final String androidId;
        try {
            // String concatenation turns a null return into the text "null", the same text the
            // defaults keep when the permission is missing.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
        } catch (SecurityException e) {
            // 没有读取手机状态的权限时只用 Android ID
        }
        androidId = "" + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The Android ID hash fills the high 64 bits; the low 64 bits are the device hash shifted
        // up 32 bits ORed with the serial hash, e.g. hashes 1 and 2 give 0x0000000100000002.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }

    private static String readIdFromFile(Context context) {
        return FileUtil.readFileText(context, FileUtil.getCacheDir() + "ud");
    }

}
