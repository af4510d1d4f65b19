/*
 * Reads version-check and feature flags such as valid, isUpdate, isShowPoints and state, plus a
 * file path and a version string, from the responseData object of a JSON reply.
 */
package com.eldatia.wall.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateResponse extends BaseResponse {

	public String filePath;
	public String appVersion;
	public int valid;
	public int isUpdateVersion;
	public int isUpdate;
	public int isShowPoints;
	public int isReceiveState;
	public int state;

	public static UpdateResponse fromJson(JSONObject json) {
		UpdateResponse updateResponse = new UpdateResponse();
		try {
			// A missing responseData throws on this first read, leaving every field at 0 or null.
			updateResponse.valid = json.getJSONObject("responseData").optInt("valid");
			updateResponse.isUpdateVersion = json.getJSONObject("responseData").optInt("isUpdateVersion");
			updateResponse.isUpdate = json.getJSONObject("responseData").optInt("isUpdate");
			updateResponse.filePath = json.getJSONObject("responseData").optString("filePath");
			// The field appVersion comes from the key "appVision", so the server must send that
			// spelling.
			updateResponse.appVersion = json.getJSONObject("responseData").optString("appVision");
			updateResponse.state = json.getJSONObject("responseData").optInt("state");
			updateResponse.isShowPoints = json.getJSONObject("responseData").optInt("isShowPoints");
			updateResponse.isReceiveState = json.getJSONObject("responseData").optInt("isReceiveState");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return updateResponse;
	}
}
