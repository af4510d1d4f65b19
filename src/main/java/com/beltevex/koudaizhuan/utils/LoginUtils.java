/*
 * Runs a two-step login. authorize has the platform fetch the user's profile; on success, the
 * platform name, open id, nickname and token are posted to the login endpoint along with the
 * device id and its signature. loginOld posts only the device fields to the other endpoint. Either
 * way, the server's reply goes to the page's login_callback, and errors and cancellations are
 * toasted.
 */
package com.beltevex.koudaizhuan.utils;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;

/**
 * Signs the user in through a ShareSDK platform, sends the account to the server and hands the
 * server's answer to the page's login_callback.
 */
public class LoginUtils implements PlatformActionListener {

	private static final String LOGIN_URL = "http://app.example/user/login";
	private static final String LOGIN_OLD_URL = "http://app.example/user/login_old";

	private final Activity activity;
	private final WebView webView;

	public LoginUtils(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	public void authorize(Platform platform) {
		platform.setPlatformActionListener(this);
		// Passing null asks for the signed-in user's own profile; the result comes back through
		// this object's listener callbacks.
		platform.showUser(null);
	}

	/** Binds the old account of this device. */
	public void loginOld() {
		send(LOGIN_OLD_URL, params());
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Other actions on the same platform are ignored, so only a profile fetch leads to a login
		// request.
		if (action != Platform.ACTION_USER_INFOR)
			return;
		RequestParams params = params();
		params.addBodyParameter("platform", platform.getName());
		params.addBodyParameter("openid", platform.getDb().getUserId());
		params.addBodyParameter("nickname", platform.getDb().getUserName());
		params.addBodyParameter("token", platform.getDb().getToken());
		send(LOGIN_URL, params);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		toast("授权失败");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		toast("授权取消");
	}

	private RequestParams params() {
		String deviceId = SystemUtils.getMIEI(activity);
		RequestParams params = new RequestParams();
		params.addBodyParameter("device_id", deviceId);
		// sign is the lowercase hex MD5 of the device id followed by a fixed suffix, tying the
		// signature to device_id.
		params.addBodyParameter("sign", SystemUtils.md5(deviceId.concat("SIGN_SALT_PLACEHOLDER")));
		return params;
	}

	private void send(String url, RequestParams params) {
		new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The reply body is spliced into the script unchanged, so it must be a valid
				// JavaScript argument such as a JSON object; an empty reply calls login_callback
				// with no argument.
				webView.loadUrl("javascript:login_callback(" + responseInfo.result + ")");
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				toast("登录失败");
			}
		});
	}

	private void toast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
