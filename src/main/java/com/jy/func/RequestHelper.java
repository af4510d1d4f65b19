package com.jy.func;

import com.jy.func.http.JsonResponseHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * Posts a request's parameters and hands the JSON answer to the handler.
 */
final class RequestHelper {

	private static final AsyncHttpClient client = new AsyncHttpClient();

	static void request(String url, RequestParams params, JsonResponseHandler handler) {
		client.post(url, params, handler);
	}
}
