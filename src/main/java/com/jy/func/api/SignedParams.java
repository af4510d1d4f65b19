package com.jy.func.api;

import android.content.Context;

import com.jy.func.util.DeviceInfo;
import com.loopj.android.http.RequestParams;

import java.security.MessageDigest;

/**
 * The signed parameters of a task request: the task, the request type (the page number for the
 * detail, 3 for the download report, 4 for the finished trial), this device and app, the time,
 * and "sign", the md5 of them all.
 */
public class SignedParams {

	private final Context context;

	public SignedParams(Context context) {
		this.context = context;
	}

	public RequestParams buildRequestParams(int softId, int type) {
		String deviceId = DeviceInfo.getDeviceInfo(context).getDeviceId();
		String time = String.valueOf(System.currentTimeMillis() / 1000L);
		RequestParams params = new RequestParams();
		params.put("softId", String.valueOf(softId));
		params.put("type", String.valueOf(type));
		params.put("deviceId", deviceId);
		params.put("package", context.getPackageName());
		params.put("time", time);
		params.put("sign", md5(softId + "|" + type + "|" + deviceId + "|" + context.getPackageName() + "|" + time));
		return params;
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
