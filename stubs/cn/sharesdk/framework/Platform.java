// Stand-in for ShareSDK's Platform (outside service): signs in to a local account and
// completes every share at once, answering the listener on the main thread. Nothing is sent.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setTitle(String title) { values.put("title", title); }
        public void setText(String text) { values.put("text", text); }
        public void setUrl(String url) { values.put("url", url); }
        public void setImageUrl(String imageUrl) { values.put("imageUrl", imageUrl); }
        public void setImageArray(String[] paths) { values.put("imageArray", paths); }
        public void setShareType(int type) { values.put("shareType", type); }

        public HashMap<String, Object> toMap() { return values; }
    }

    private final String name;
    private final PlatformDb db;
    private final Handler main = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
        this.name = name;
        db = new PlatformDb(context, name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount() {
        db.removeAccount();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in (the local account) and answers its user info. */
    public void showUser(String account) {
        db.signIn();
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("openid", db.getUserId());
        res.put("nickname", db.getUserName());
        complete(ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE, params.toMap());
    }

    /**
     * Only onComplete is ever called, even with no network, whereas ShareSDK also reports failures
     * through onError and cancellations through onCancel.
     */
    private void complete(final int action, final HashMap<String, Object> res) {
        main.post(new Runnable() {
            public void run() {
                if (listener != null) listener.onComplete(Platform.this, action, res);
            }
        });
    }
}
