/*
 * Reads a task's detail from the first object of a dataList JSONArray and exposes it through
 * package-private getters.
 */
package com.jy.func;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A task's detail: the first entry of the server's dataList.
 */
final class TaskDetail {

	private String appName;
	private String taskScore;
	private String signInScore;
	private String downloadUrl;
	private int trialTime;
	private String image1Url;
	private String image2Url;
	private String introHtml;

	static TaskDetail parse(JSONArray dataList) throws JSONException {
		// Only index 0 is read; an empty array makes getJSONObject throw a JSONException.
		JSONObject item = dataList.getJSONObject(0);
		TaskDetail detail = new TaskDetail();
		// appName, taskScore, signInScore, downloadUrl and trialTime are required: if any key is
		// missing, a JSONException is thrown and no detail is returned.
		detail.appName = item.getString("appName");
		detail.taskScore = item.getString("taskScore");
		detail.signInScore = item.getString("signInScore");
		detail.downloadUrl = item.getString("downloadUrl");
		detail.trialTime = item.getInt("trialTime");
		// The two images and the intro are optional, so an absent key does not throw.
		detail.image1Url = item.optString("image1");
		detail.image2Url = item.optString("image2");
		detail.introHtml = item.optString("intro");
		return detail;
	}

	String getAppName() { return appName; }
	String getTaskScore() { return taskScore; }
	String getSignInScore() { return signInScore; }
	String getDownloadUrl() { return downloadUrl; }
	int getTrialTime() { return trialTime; }
	String getImage1Url() { return image1Url; }
	String getImage2Url() { return image2Url; }
	String getIntroHtml() { return introHtml; }
}
