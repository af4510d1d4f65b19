/*
 * Turns a JSON response into a MonitorResponseBean tagged with the given user id and passes it to
 * the callback; parse errors are dropped without calling the callback.
 */
package com.eldatia.wall.manager;

import org.json.JSONObject;

import com.eldatia.wall.http.ResponseHandler;

class ResponseAdapter extends ResponseHandler {

	ResponseAdapter(String userId, ResponseCallback callback) {
		this.userId = userId;
		this.callback = callback;
	}

	@Override
	public void onParseError(String rawText) {

	
	}

	@Override
	public void onFailed(JSONObject jsonObject) {
		MonitorResponseBean monitorResponseBean = new MonitorResponseBean(jsonObject, userId);
		callback.responseCall(monitorResponseBean);

	}

	private final String userId;
	private final ResponseCallback callback;
}
