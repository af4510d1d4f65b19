/*
 * Parses total points, spent points, remaining points and the unit name, either from a flat JSON
 * string or from the responseData object of a reply.
 */
package com.eldatia.wall.bean;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PointsInfo extends BaseResponse {
	public int totalPoints;
	public int costPoints;
	public int remainingPoints;
	public String pointUnit;

	public static PointsInfo fromJson(String body) {
		PointsInfo myPointsInfo = new PointsInfo();
		try {
			// A malformed string throws and leaves all fields at 0 and null.
			JSONObject json = new JSONObject(body);
			myPointsInfo.totalPoints = json.optInt("totalPoints");
			myPointsInfo.costPoints = json.optInt("costPoints");
			myPointsInfo.remainingPoints = json.optInt("remainingPoints");
			myPointsInfo.pointUnit = json.optString("pointUnit");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myPointsInfo;
	}

	public static PointsInfo fromJson(JSONObject json) {
		PointsInfo pointsInfo = new PointsInfo();
		Log.d("ResponeBean------>", json.toString());
		try {
			// Each field reads responseData again; if it is missing, this first line throws, so no
			// field is set.
			pointsInfo.totalPoints = json.getJSONObject("responseData").optInt("totalPoints");
			pointsInfo.costPoints = json.getJSONObject("responseData").optInt("costPoints");
			pointsInfo.remainingPoints = json.getJSONObject("responseData").optInt("remainingPoints");
			pointsInfo.pointUnit = json.getJSONObject("responseData").optString("pointUnit");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pointsInfo;
	}
}
