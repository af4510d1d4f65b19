package com.eldatia.wall.http;

import android.util.Log;

import com.eldatia.wall.bean.ErrorResponse;

import org.json.JSONObject;

/**
 * Receives the wall server's answer to a request, on the main thread: onEmpty for an empty
 * body, onUnparsed when no answer came, onParseError for text that is not JSON, onParsed for a
 * JSON answer that carries an errType, onFailed for any other JSON answer.
 */
public class ResponseHandler {

	public void onEmpty() {
	}

	public void onUnparsed(String rawText) {
	}

	public void onParseError(String rawText) {
		Log.w("ResponseHandler", "unparsable answer: " + rawText);
	}

	public void onParsed(ErrorResponse resp) {
	}

	public void onFailed(JSONObject jsonObject) {
	}
}
