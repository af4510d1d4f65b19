/*
 * Sends a share through a ShareSDK platform and reports completion, error or cancellation as a
 * toast. The public methods build web page share parameters and pass them to the package-level
 * overload. Other share helpers in this package also call that overload with their own parameters.
 */
package com.beltevex.koudaizhuan.share;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.beltevex.koudaizhuan.bean.ShareContent;

import java.util.HashMap;

public class SharePlatformUtils {

	/** Shares the content straight to WeChat friends. */
	public static void shareToWechat(Context context, ShareContent content) {
		share(context, new Wechat(context), content);
	}

	/** Shares the content as a web page through the platform; the result is toasted. */
	public static void share(Context context, Platform platform, ShareContent content) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(content.title);
		sp.setText(content.text);
		sp.setUrl(content.url);
		sp.setImageUrl(content.image_url);
		// All four fields are copied from the content even when null, and the share is always sent
		// as the web page type.
		sp.setShareType(Platform.SHARE_WEBPAGE);
		share(context, platform, sp);
	}

	static void share(final Context context, Platform platform, Platform.ShareParams sp) {
		// The listener is set before share is called so the platform's result reaches these
		// toasts.
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(Platform platform, int action) {
				Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
			}
		});
		platform.share(sp);
	}
}
