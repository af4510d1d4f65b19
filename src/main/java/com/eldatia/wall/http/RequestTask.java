/*
 * Builds the request text on the caller's thread and posts it as UTF-8 JSON on the shared
 * background pool. It then hops to the main thread through AppContextHolder, where dispatch picks
 * exactly one ResponseHandler callback. A transport error or a status other than 200 becomes a
 * null body, which dispatch reports as onUnparsed.
 */
package com.eldatia.wall.http;

import com.eldatia.wall.bean.ErrorResponse;
import com.eldatia.wall.common.AppContextHolder;
import com.eldatia.wall.manager.ExecutorPools;
import com.eldatia.wall.request.BaseRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a request's built text to its endpoint on a background thread and hands the answer to
 * the request's handler on the main thread.
 */
public class RequestTask {

	public void execute(final BaseRequest request) {
		// Built before queuing, so the text holds the field values at this call, not at the time
		// the worker runs.
		final String text = request.build();
		ExecutorPools.getBackgroundExecutor().execute(new Runnable() {
			@Override
			public void run() {
				String body;
				try {
					body = post(request.url, text);
				} catch (IOException e) {
					// Any IOException, including the one thrown for a non-200 status, ends as a
					// null answer.
					body = null;
				}
				// Copied into a final local so the main-thread runnable can capture it.
				final String answer = body;
				AppContextHolder.post(new Runnable() {
					@Override
					public void run() {
						dispatch(request.getHandler(), answer);
					}
				});
			}
		});
	}

	private static String post(String url, String text) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(text.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; )
				bytes.write(buf, 0, n);
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Checks run in order: no handler drops the answer; null goes to onUnparsed; whitespace-only
	 * text goes to onEmpty; text that is not JSON goes to onParseError with the raw body.
	 */
	static void dispatch(ResponseHandler handler, String body) {
		if (handler == null)
			return;
		if (body == null) {
			handler.onUnparsed(null);
		} else if (body.trim().length() == 0) {
			handler.onEmpty();
		} else {
			JSONObject json;
			try {
				json = new JSONObject(body);
			} catch (JSONException e) {
				handler.onParseError(body);
				return;
			}
			JSONObject data = json.optJSONObject("responseData");
			// For example, {"responseData":{"errType":1}} goes to onParsed as an ErrorResponse of
			// the whole object, while {"responseData":{}} or a body without responseData goes to
			// onFailed.
			if (data != null && data.has("errType")) {
				handler.onParsed(ErrorResponse.fromJson(json));
			} else {
				handler.onFailed(json);
			}
		}
	}
}
