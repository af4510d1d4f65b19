package com.eldatia.wall.request;

import com.eldatia.wall.bean.Urls;

public class FeedbackRequest extends BaseRequest {

	public String clientId;
	public String token;
	public String uid;
	public String signature;
	public String channel;
	public String content;
	public String appVersion;
	public String deviceModel;
	public String launchCount;
	public String installCount;
	public String timestamp;

	public FeedbackRequest() {
		super(Urls.installUrl);
	}
}
