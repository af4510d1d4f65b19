/*
 * Holds the server endpoints as constants, each a shared base URL plus a fixed path. The base is
 * decoded by StringDecoder from one of two number lists, chosen by AppConfig.debugMode.
 */
package com.eldatia.wall.bean;

import com.eldatia.wall.app.AppConfig;
import com.eldatia.wall.util.StringDecoder;

import java.io.Serializable;

public class Urls implements Serializable {
	/**
	 * Evaluated once per constant during class initialization, so debugMode must already have its
	 * final value when Urls is first loaded; later changes have no effect on these strings.
	 */
	private static String getBaseUrl() {
		return (AppConfig.debugMode) ? StringDecoder
				.decode("104,116,116,112,58,47,47,114,101,99,101,105,118,101,116,101,115,116,46,110,101,120,116,97,100,105,110,103,46,99,111,109,47,110,101,119,83,68,75")
				: StringDecoder.decode("104,116,116,112,58,47,47,114,101,99,101,105,118,101,46,110,101,120,116,97,100,105,110,103,46,99,111,109,47,110,101,119,83,68,75");
	}

	/**
	 * All endpoints but appListUrl sit under the /integralWall/v1 path.
	 */
	public static final String initUrl = getBaseUrl() + "/integralWall/v1/init.shtml";
	public static final String appListUrl = getBaseUrl() + "/integralWall/appList.shtml";
	public static final String downloadFinishUrl = getBaseUrl() + "/integralWall/v1/downloadFinish.shtml";
	public static final String downloadStartUrl = getBaseUrl() + "/integralWall/v1/downloadStart.shtml";
	public static final String installUrl =  getBaseUrl() + "/integralWall/v1/install.shtml";
	public static final String adDetailUrl =  getBaseUrl() + "/integralWall/v1/adDetail.shtml";
	public static final String deductPointsUrl =  getBaseUrl() + "/integralWall/v1/deductPoints.shtml";
	public static final String queryPointsUrl =  getBaseUrl() + "/integralWall/v1/queryPoints.shtml";
	public static final String increasePointsUrl =  getBaseUrl() + "/integralWall/v1/increasePoints.shtml";
	public static final String rewardTasksUrl =  getBaseUrl() + "/integralWall/v1/rewardTasks.shtml";
	public static final String monitoringUrl =  getBaseUrl() + "/integralWall/v1/monitoring.shtml";
}
