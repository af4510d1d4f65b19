/*
 * Fetches the server's version JSON and compares its version_code with this app's versionCode.
 * When the server's code is higher, it downloads the APK from the JSON's url to a fixed file on
 * external storage and reports through the caller's callback. An equal or lower code, bad JSON or
 * a failed request ends quietly with only a log line.
 */
package com.beltevex.koudaizhuan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class UpdateUtils {

	public static final String VERSION_URL = "http://app.example/version";

	/**
	 * Asks the server for the current version ({"version_code", "url"}); a newer one than this
	 * app's is downloaded through the given callback.
	 */
	public static void checkUpdate(final Context context, final RequestCallBack<File> callBack) {
		new HttpUtils().send(HttpRequest.HttpMethod.GET, VERSION_URL, null, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject json = new JSONObject(responseInfo.result);
					int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					// The comparison is strictly greater: server 12 against installed 11
					// downloads, while 11 against 11 does nothing and the callback is never
					// called.
					if (json.getInt("version_code") > current) {
						String target = Environment.getExternalStorageDirectory().getPath().concat(File.separator)
								.concat("koudaizhuan").concat(File.separator).concat("koudaizhuan.apk");
						// Every update targets the same path under external storage.
						new HttpUtils().download(json.getString("url"), target, callBack);
					}
				} catch (JSONException e) {
					LogUtils.e(e.getMessage(), e);
				} catch (PackageManager.NameNotFoundException e) {
					LogUtils.e(e.getMessage(), e);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.d("版本检查失败：" + msg);
			}
		});
	}
}
