package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class SubmitRequest extends BaseRequest {

	public String clientId;
	public String token;
	public String uid;
	public String signature;
	public String channel;
	public String taskNo;
	public String appVersion;
	public String deviceModel;
	public String launchCount;
	public String installCount;
	public String androidId;
	public String timestamp;

	public SubmitRequest() {
		super(Urls.downloadStartUrl);
	}
}
