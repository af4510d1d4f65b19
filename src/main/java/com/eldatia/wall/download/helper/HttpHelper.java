package com.eldatia.wall.download.helper;

import android.content.Context;
import android.os.Build;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class HttpHelper {

	/** The default user agent of the SDK's downloads. */
	public static String getUserAgent(Context context) {
		return "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
	}

	/** True when the answer continues a partial file (206 with a Content-Range). */
	public static boolean isResumable(HttpResponse response) {
		Header range = response.getFirstHeader("Content-Range");
		return response.getStatusLine().getStatusCode() == 206 && range != null;
	}
}
