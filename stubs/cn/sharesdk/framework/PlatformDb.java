// Stand-in for ShareSDK's PlatformDb (outside service): the platform's local account, kept in
// preferences. The user id stays; removing the account drops only its sign-in token.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PlatformDb {

    private final SharedPreferences prefs;
    private final String platformName;

    PlatformDb(Context context, String platformName) {
        this.platformName = platformName;
        prefs = context.getSharedPreferences("sharesdk_" + platformName, 0);
    }

    void signIn() {
        if (getUserId() == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("userId", id)
                    .putString("userName", platformName + "-" + id.substring(0, 6)).commit();
        }
        prefs.edit().putString("token", UUID.randomUUID().toString()).commit();
    }

    public String getUserId() {
        return prefs.getString("userId", null);
    }

    public String getUserName() {
        return prefs.getString("userName", null);
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public void removeAccount() {
        prefs.edit().remove("token").commit();
    }
}
