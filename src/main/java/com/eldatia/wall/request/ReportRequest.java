package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class ReportRequest extends BaseRequest {

	public String clientId;
	public String channel;
	public String token;
	public String imsi;
	public String deviceId;
	public String macAddress;
	public String simOperatorName;
	public String subscriberId;
	public String networkType;
	public String uid;
	public String countryIso;
	public String androidId;
	public String phoneType;
	public String versionCode;
	public String timestamp;
	public String appVersion;
	public String deviceModel;
	public String sdkVersion;
	public String packageName;
	public String signature;

	public ReportRequest() {
		super(Urls.initUrl);
	}
}
