/*
 * Builds an error result from the responseData object nested in a JSON reply.
 */
package com.eldatia.wall.bean;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorResponse extends BaseResponse {
	public int errType;
	public String errMessage;
	
	public static ErrorResponse fromJson(JSONObject json) {
		ErrorResponse errorResponse = new ErrorResponse();
		Log.d("", json.toString());
		try {
			// If responseData is absent, getJSONObject throws and the fields keep 0 and null;
			// absent keys inside it give 0 and "".
			errorResponse.errType = json.getJSONObject("responseData").optInt("errType");
			errorResponse.errMessage = json.getJSONObject("responseData").optString("errMessage");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return errorResponse;
	}
}
