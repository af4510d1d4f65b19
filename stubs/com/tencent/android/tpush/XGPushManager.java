// Stand-in for the XG push service (outside service): registration binds the account to a
// token made on this device and answers through the callback on the main thread; no push
// server is reached.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {

    public static void setTag(Context context, String tag) {
        context.getSharedPreferences("xg_push", 0).edit().putString("tag", tag).commit();
    }

    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        final String token = UUID.nameUUIDFromBytes((context.getPackageName() + account).getBytes()).toString();
        context.getSharedPreferences("xg_push", 0).edit().putString("account", account).putString("token", token).commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (account == null || account.length() == 0) {
                    callback.onFail(token, 10004, "no account");
                } else {
                    callback.onSuccess(token, 0);
                }
            }
        });
    }

    public static void onActivityStarted(Context context) {
    }

    public static void onActivityStoped(Context context) {
    }
}
