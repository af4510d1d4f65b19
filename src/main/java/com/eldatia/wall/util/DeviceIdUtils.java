package com.eldatia.wall.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.eldatia.wall.app.DeviceInfo;

public class DeviceIdUtils {

    /** The phone's device id, or the ANDROID_ID on a device without one (a pad); never null. */
    public static String getDeviceId(Context context) {
        String id = DeviceInfo.getInstance(context).getDeviceId();
        if (TextUtils.isEmpty(id))
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
